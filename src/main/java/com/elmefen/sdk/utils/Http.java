package com.elmefen.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Http {
	/**
	 * The whole file as UTF-8 text, or "" when it cannot be read.
	 */
	public static String readFile(File file){
		try{
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			return out.toString("UTF-8");
		}catch(Exception e){
			return "";
		}
	}

	/**
	 * Copies the stream into the file, making its folders first.
	 */
	public static void writeFile(File file, InputStream in) throws Exception{
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try{
			copy(in, out);
		}finally{
			out.close();
		}
	}

	/**
	 * Copies the stream to its end into out.
	 */
	public static void copy(InputStream in, OutputStream out) throws Exception{
		byte[] buf = new byte[4096];
		int len;
		while((len = in.read(buf)) > 0){
			out.write(buf, 0, len);
		}
	}
}
