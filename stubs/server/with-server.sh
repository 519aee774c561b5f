#!/bin/bash
# Runs CMD... with the stand-in SDK server (stubs/server/StubServer.java) up: makes its
# certificate and trust store (target/stub-server/) if needed, starts it on 127.0.0.1:443/:80
# (needs root or the right to bind low ports), waits until it answers, runs CMD, stops the
# server and exits with CMD's status. If a stand-in server already answers, CMD runs against it
# (with a copy of that server's trust store when it was started from another tree).
# Extra server options (e.g. --update=2, --webpay) can be passed in STUB_SERVER_OPTS.
# Usage: bash stubs/server/with-server.sh mvn -B test
set -uo pipefail
root="$(cd "$(dirname "$0")/../.." && pwd)"
dir="$root/target/stub-server"
mkdir -p "$dir"
# prints the running server's trust store path; fails when no stand-in server answers (no curl needed)
ping() {
  timeout 3 bash -c 'exec 3<>/dev/tcp/127.0.0.1/80 && printf "GET /__ping HTTP/1.0\r\nHost: 127.0.0.1\r\n\r\n" >&3 && cat <&3' \
    2>/dev/null | tr -d '\r' | awk 'NR==1 && $2 != 200 {exit 1} body {print} /^$/ {body=1}' | grep .
}

pid=""
stop() { [ -n "$pid" ] && kill "$pid" 2>/dev/null && wait "$pid" 2>/dev/null; pid=""; }
trap stop EXIT
trap 'exit 130' INT TERM

exec 9>"$dir/.start.lock"
flock 9
if running=$(ping); then
  echo "with-server: a stand-in server already answers on 127.0.0.1 (trust store $running); using it"
  [ "$running" = "$dir/truststore.jks" ] || cp "$running" "$dir/truststore.jks"
else
  (cd "$root" && exec 9>&- && exec java stubs/server/StubServer.java --dir="$dir" --hosts="$root/stubs/hosts" ${STUB_SERVER_OPTS:-}) \
    > "$dir/server.log" 2>&1 &
  pid=$!
  for _ in $(seq 1 120); do
    ping >/dev/null && break
    if ! kill -0 "$pid" 2>/dev/null; then
      echo "with-server: the stand-in server did not start:" >&2; cat "$dir/server.log" >&2; exit 1
    fi
    sleep 0.5
  done
  ping >/dev/null || { echo "with-server: the stand-in server does not answer:" >&2; cat "$dir/server.log" >&2; exit 1; }
  echo "with-server: stand-in server up (pid $pid, log $dir/server.log)"
fi
flock -u 9
exec 9>&-

"$@"
status=$?
stop
exit $status
