package PelteDor.update.managing;

import PelteDor.utils.Version.Version;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers functions to check the remote updates
 */
public class UpdateTools {
	/**
	 * Gets the remote version
	 * @param revisionUrl complete url to the version.txt file
	 * @return the remote version or null if it could not be read
	 */
	public static Version latestRevision(String revisionUrl){
		try{
			URL url = new URL(revisionUrl);
			
			HttpURLConnection hConnection = (HttpURLConnection) url.openConnection();
		     // automatically redirect if needed, both from http to http and https to https
			HttpURLConnection.setFollowRedirects(true);		
			//according http standard: 301 Moved Permanently, 302 Found, 303 See Other
			if(HttpURLConnection.HTTP_OK != hConnection.getResponseCode()){
				return null;
			}
		    try(BufferedReader is = new BufferedReader(
		    		new InputStreamReader(hConnection.getInputStream()))){
		    	String sVers = is.readLine();
		    	return new Version(sVers);
		    }
		//called if reading the url failed
		}catch(IOException e){
			e.printStackTrace();
		    return null;
		}
	}

	/**
	 * First line of a remote file
	 * @param fileUrl the download url of the file
	 * @return first line of the file
	 */
	public static String getFirstLineOfFile(String fileUrl){
		try{
			URL url = new URL(fileUrl);
			
			HttpURLConnection hConnection = (HttpURLConnection) url.openConnection();
		     // automatically redirect if needed, both from http to http and https to https
			HttpURLConnection.setFollowRedirects(true);		
			//according http standard: 301 Moved Permanently, 302 Found, 303 See Other
			if(HttpURLConnection.HTTP_OK != hConnection.getResponseCode()){
				return null;
			}
		    try(BufferedReader is = new BufferedReader(
		    		new InputStreamReader(hConnection.getInputStream()))){
		    	return is.readLine();
		    }
		//called if reading the url failed
		}catch(IOException e){
			e.printStackTrace();
		    return null;
		}
	}

	/**
	 * Downloads a file from a remote machine an stores it on the local system.
	 * @param sourceurl remote url of the file
	 * @param dest local destination of the file
	 * @return true if downloaded successfully
	 */
	public static boolean downloadFile(String sourceurl, String dest){
		try{
			URL url = new URL(sourceurl);
			
			HttpURLConnection hConnection = (HttpURLConnection) url.openConnection();
		     // automatically redirect if needed, both from http to http and https to https
			HttpURLConnection.setFollowRedirects(true);		
			//according http standard: 301 Moved Permanently, 302 Found, 303 See Other
			if(HttpURLConnection.HTTP_OK != hConnection.getResponseCode()){
				return false;
			}
			//destination file
			try(InputStream in = hConnection.getInputStream();
					BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dest))){
				//expected filesize, -1 if the server does not send it
				int filesize = hConnection.getContentLength();
				
				byte[] buffer = new byte[16*1024];
				int numRead;
				long numWritten = 0;
				int iCounter = 0;
				while ((numRead = in.read(buffer)) != -1) {
					out.write(buffer, 0, numRead);
					numWritten += numRead;
					iCounter++;
					//only print the progress every 100 reads
					if(iCounter%100 == 0)
						System.out.println((( (double)numWritten)/filesize));
				}
				boolean downloadSuccessful = false;
				if(filesize != -1 && filesize != numWritten){
					System.out.println("Wrote " + numWritten + " bytes, should have been " + filesize);
				}
				else{
					downloadSuccessful = true;
					System.out.println("Downloaded successfully.");
				}

				return downloadSuccessful;
			}
		//called if download failed
		}catch(IOException e){
			e.printStackTrace();
			return false;
		}
	}
}
