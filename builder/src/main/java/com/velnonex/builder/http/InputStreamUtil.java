/*
 * Helpers that drain an InputStream either into one String or into a file.
 */
package com.velnonex.builder.http;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStreamUtil {

	// input stream to String
	public static String InputStreamToString(InputStream is) {
		// Decodes with the platform default charset, and this method never closes the stream.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuffer sb = new StringBuffer();
		String temp;
		try {
			// readLine strips line breaks, so lines are joined with no separator; for example a\nb
			// becomes ab. On an IOException, whatever was read so far is kept.
			while ((temp = br.readLine()) != null) {
				sb.append(temp);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Blank or whitespace-only content returns null; anything else is returned untrimmed.
		return sb.toString().trim().length() == 0 ? null : sb.toString();
	}

	/**
	 * 将输入流写入到文件中
	 * 
	 * @param is
	 *            输入流
	 * @param outPath
	 *            文件保存的位置
	 * @return 成功结束返回true，否则返回false
	 */
	public static boolean InputStreamToFile(InputStream is, String outPath) {
		boolean retVal = false;
		// Returns false without doing anything when either argument is null.
		if (is != null && outPath != null) {
			byte[] bt = new byte[2048];
			FileOutputStream fos = null;
	
			try {
				fos = new FileOutputStream(outPath);
				int len = -1;
				while ((len = is.read(bt)) != -1) {
					fos.write(bt, 0, len);
				}
			} catch (Exception e) {
				// Returning from catch still runs finally, so both streams are closed on failure
				// just as on success.
				return retVal;
			} finally {
				try {
					if (fos != null)
						fos.close();
					// The input stream is closed here too, so the caller cannot read it after this
					// method returns.
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
	
			retVal = true;
		}
		return retVal;
	}

}
