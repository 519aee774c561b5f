/*
 * Remembers login accounts as AES-encrypted name,password lines in files under a tiny folder on
 * external storage, with one file per login-type group chosen by getFilename. saveUser reads the
 * current list through getUser, drops entries with the same name, puts the new one first, then
 * truncates the file and rewrites every entry, so the first line holds the most recently saved
 * account for getFirstUser. deleteUser rebuilds the file by replaying saveUser through
 * saveListUser. writeImage separately renders text lines to a PNG in the same folder.
 */
package com.tn.sdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.tn.sdk.crypto.AES;
import com.tn.sdk.crypto.Crypto;
import com.tn.sdk.module.DebugTNString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地保存账号密码
 */
public class LocalSaveUserUtil {
	 
	/**
	 * Set once at class load, but the methods build their own paths through getFilename.
	 */
	private static String filepath = "";
	/**
	 * 加密钥匙
	 */
	public final static String ENCRYPT_KEY = "YOUR_AES_KEY";
	/**
	 * Default file name for any login_type not matched below, including null.
	 */
	private static final String filename = "userInfo";
	
	
	static String getFilename(String login_type){
		String name=filename;
		// Maps aliases onto three files, for example visitors and 3 share visitorsInfo;
		// constant-first equals keeps null input from throwing.
		if("common".equals(login_type) || "1".equals(login_type) || "2".equals(login_type)){
			name="userInfo";
		}else if("login_qq".equals(login_type) || "login_weixi".equals(login_type) || "4".equals(login_type) || "5".equals(login_type) ){
			name="thirdInfo";
		}else if("visitors".equals(login_type) ||  "3".equals(login_type) ){
			name="visitorsInfo";
		}
		return name;
	}
	
	
	static{
		if(checkCardExist()){
			String pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
			filepath = pathString + "/tiny/"+filename;
		}
	}
	
	
	/**
	 * 判断SD卡是否可用
	 */
	private static boolean checkCardExist() {
		// Only MEDIA_MOUNTED counts, so read-only storage reports false and every method skips
		// file work.
		boolean exist = false;
		String state = Environment.getExternalStorageState();		 
		if(state.equals(Environment.MEDIA_MOUNTED)){
			exist = true;
		}
		return exist;
	}	
	
	/**
	 * 保存到本地
	 * @param name 用户名
 	 * @param password 密码
	 */		
	public static void saveUser(String name, String password ,String login_type) {
		DebugTNString.toLog("储存账号密码在文件夹中--> name:"+name+" ； login_type:" + login_type);
		try {
			// The list is read before the file is truncated, so existing entries survive the
			// rewrite.
			List<Map<String, String>> list = getUser(login_type);
			Crypto crypto = new AES();
			if(checkCardExist()){
				String pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
				File file = new File(pathString + "/tiny/"+getFilename(login_type));
				File folder = file.getParentFile();
				if (!folder.exists()) {
					folder.mkdirs();
				}			 
				if (!file.exists()) {
					file.createNewFile();
				}		
				
				// 如果是游客登录，每次过来都需要更新游客的记录
				if("visitors".equals(login_type)){
					// The reset is keyed on the literal visitors, so login_type 3 writes to the
					// same file but keeps earlier entries.
					clearUser(login_type);
					list.clear();
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).get("name").equals(name)) {
						list.remove(list.get(i));
					}
				}
				
				Map<String, String> map = new HashMap<String, String>();
				map.put("name", name);
				map.put("password", password);
				// Inserting at index 0 keeps the newest account on the first line.
				list.add(0, map);
				
				// Truncates the file first, then appends every entry, so the file ends up holding
				// exactly the list.
				FileWriter fileWriter = new FileWriter(file);
				fileWriter.write("");
				fileWriter.close();
				
				FileOutputStream fileOutputStream = new FileOutputStream(file, true);
				for (int i = 0; i < list.size(); i++) {
					// Name and password are encrypted separately and joined by a comma, one
					// account per line.
					String encryptedName = crypto.encrypt(ENCRYPT_KEY, list.get(i).get("name").toString());
					String encryptedPassword = crypto.encrypt(ENCRYPT_KEY, list.get(i).get("password").toString());					
					String user_text = encryptedName + "," +encryptedPassword;
					user_text = user_text + "\n";
					fileOutputStream.write(user_text.getBytes("UTF-8"));
				} 
				fileOutputStream.close();
			}
		}catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * 获取保存的账号
	 * @param login_type 登陆类型
	 * @return List<Map<String,String>>
	 */	
	public static List<Map<String, String>> getUser(String login_type) {
		// Never returns null: storage missing, no file or a read error give an empty list or the
		// entries read before the failure.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if(checkCardExist()){
			String pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
			File file = new File(pathString + "/tiny/"+getFilename(login_type));
			DebugTNString.toLog("获取保存的账号密码 login_type002-->"+login_type);
			if(file.exists()){      
				try {
					Crypto crypto = new AES();
					FileReader fr = new FileReader(file);
					BufferedReader br = new BufferedReader(fr);
					String strLine = "";
					while (true) {
						strLine = br.readLine();
						if (strLine == null) {
							break;
						}
						// Index 0 is the name and index 1 the password; a line with no comma
						// throws and stops reading.
						String[] userInfo = strLine.split(",");
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", crypto.decrypt(ENCRYPT_KEY, userInfo[0]));
						map.put("password", crypto.decrypt(ENCRYPT_KEY, userInfo[1]));
						list.add(map);
					}
					if (fr != null) {
						fr.close();
					}
					if (br != null) {
						br.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}
		DebugTNString.toLog("获取保存的账号密码："+" login_type003--> "+ login_type +" ； list: "+list.size());
		return list;
	}

	/**
	 * 获取游戏最后一次登录的用户名和密码
	 * @param login_type 登陆类型
	 * @return Map<String,String>
	 */		
	public static Map<String, String> getFirstUser(String login_type){
		DebugTNString.toLog("获取保存的账号密码："+" login_type001--> "+login_type);
		// Stays null when no account is saved for this login type.
		Map<String,String> map = null;
		List<Map<String,String>> list = getUser(login_type);
		if(list.size()>0){
			map = list.get(0);  
		}
		return map;
	}
	
	/**
	 * 清空用户
	 */	
	public static void clearUser(String login_type){
		// Truncates the file to empty but leaves it in place.
		try {
			if(checkCardExist()){
				String pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
				File file = new File(pathString + "/tiny/"+getFilename(login_type));
				if (file.exists()) {
					FileWriter fileWriter = new FileWriter(file);
					fileWriter.write("");					
					fileWriter.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除指定用户
	 */
	public static void deleteUser(String name,String login_type){
		try {
			// Removes only the first entry with that name, then rewrites the file from the
			// remaining list.
			List<Map<String, String>> list = getUser(login_type);
			for (Map<String, String> map : list) {
				if (map.get("name").equals(name)) {
					list.remove(map);
					break;
				}
			}
			saveListUser(list,login_type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取用户的密码
	 */
	public static String getUserPassworld(String name,String login_type){		
		// Stays empty when the name is not found or reading fails.
		String temppass = "";
		try {
			List<Map<String, String>> list = getUser(login_type);
			for (Map<String, String> map : list) {
				if (map.get("name").equals(name)) {
					temppass = map.get("password");
					break;
				}
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temppass;
	}
	
	/**
	 * 判断账号是否存在
	 * @param name 账号名
	 * @param deviceId  识码加密钥
	 * @return 不存在时为 true
	 */	
	public static boolean check(String name, String deviceId) {
		// Returns true when no saved name, encrypted with deviceId as the key, equals name, so
		// name is expected in encrypted form; deviceId also selects the file, falling to userInfo
		// unless it matches a login type, and any exception yields false.
		boolean flage = false;
		try {
			Crypto crypto = new AES();
			List<Map<String, String>> list = getUser(deviceId);
			int j = -1;
			for (int i = 0; i < list.size(); i++) {
				String encryptedName = crypto.encrypt(deviceId,list.get(i).get("name"));
				if (encryptedName.equals(name)) {
					j = i;
					break;
				}
			}
			if (j >= 0) {
				flage = false;
			} else {
				flage = true;
			}
		} catch (Exception e) {
		}
		return flage;
	}
	
	/**
	 * 保存List<Map<String,String>>到本地
	 * @param list  List<Map<String,String>>
	 */		
	private static void saveListUser(List<Map<String, String>> list,String login_type) {
		clearUser(login_type);
		if(list==null){
			clearUser(login_type);
		}
		// Reverses the caller's list because saveUser inserts at the front: A, B, C becomes C, B,
		// A, and saving each in turn restores A, B, C.
		Collections.reverse(list);
		for(Map<String, String> map:list){
			saveUser(map.get("name").toString(), map.get("password").toString(),login_type);
		}
	}
	
	/**
	 * 将文本逐行绘制成图片并保存到本地
	 * @param data 文本行
	 */	
	public static void writeImage(List<String> data) { 
		long time = System.currentTimeMillis();
		String pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Named by seconds since the epoch, so two calls within one second overwrite the same
		// file; the tiny folder is not created here.
		String path = pathString + "/tiny/"+String.valueOf(time/1000) + ".png" ;
		DebugTNString.toLog("path："+path);
		
		try {  
			int length = 0;
			for(String msg:data) {
				length+=1;
			}
			// Twenty pixels per line plus one spare row, for example 3 lines give an 80-pixel-high
			// image with baselines at 20, 40 and 60.
			int height = (length + 1) * 20;
			  // Width is fixed at 270 pixels, so longer text is cut off at the right edge.
			  int width = 270;
			  Bitmap bitmap;
			  Canvas canvas;
			  Paint paint;
			  bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			  canvas = new Canvas(bitmap);
			  canvas.drawColor(Color.WHITE);
			  paint = new Paint();
			  paint.setColor(Color.BLACK);
			  paint.setTextSize(15);
			  for(int i =0; i<data.size(); i++) {
				  canvas.drawText(data.get(i), 20, 20*(i+1), paint);
			  }
			  FileOutputStream out = new FileOutputStream(path);  
			  // PNG is lossless, so the quality value of 90 has no effect.
			  bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);  
			  out.close();
		 } catch (Exception e) {  
		      e.printStackTrace();  
		 } 
	}
}
