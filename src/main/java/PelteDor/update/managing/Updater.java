package PelteDor.update.managing;

import PelteDor.utils.Version.Version;

/**
 * Downloads updates and fetches the checksum file belonging to them
 */
public class Updater {
	
	/** folder on the system to which the update should be downloaded (optional file separator at the end)*/
	private String updatePath = null;
	/** the file to download */
	private String fileName = null;
	/** the current version we have */
	private Version versCurrent = null;
	/** an optional string checksum file */
	private String checkSumFileDownloaded = null;
	/** the url to the download folder where the revision file and the files can be found (optional /at the end) */
	private String urlFolder = null;
	/** true if the file could be downloaded */
	private boolean downloadSuccessful = false;
	/** true if the download was finished */
	private boolean downloadFinished = false;
	/** a file on which we could decide if an update exists */
	private String revisionFileName = null;

	/** true if an update was downloaded */
	private boolean downloadedUpdate = false;
	/** if downloadedUpdate is true it contains the new version */
	private Version versionNew = null;
	private Version versionRevisionOnServer = null;
	
	public Updater(String pathForUpdate, String sFileToDownload, String sRevisionFile, Version currentVersion, String downloadURLfolder){
		updatePath = pathForUpdate;
		fileName = sFileToDownload;
		revisionFileName = sRevisionFile;
		versCurrent = currentVersion;
		urlFolder = downloadURLfolder;
	}
	
	/**
	 * Checks if a newer version exists and downloads it together with its checksum
	 * @return true if a newer version and its checksum were downloaded
	 */
	public boolean update(){
		String sRevisionUrl;
		if(urlFolder.endsWith("/")){
			sRevisionUrl = urlFolder + revisionFileName;
		}
		else{
			sRevisionUrl = urlFolder + "/" + revisionFileName;		
		}
		versionRevisionOnServer = UpdateTools.latestRevision(sRevisionUrl);
		if(versionRevisionOnServer != null && Version.isFirstVersionNewerWithoutBuild(versionRevisionOnServer, versCurrent)){
			String urlSrc;
			if(urlFolder.endsWith("/")){
				urlSrc = urlFolder + fileName;
			}
			else{
				urlSrc = urlFolder + "/" + fileName;		
			}
			String destFile;
			if(updatePath.endsWith(System.getProperty("file.separator"))){
				destFile = updatePath + fileName;
			}
			else{
				destFile = updatePath + System.getProperty("file.separator") + fileName;				
			}
			downloadSuccessful = UpdateTools.downloadFile(urlSrc, destFile);
			downloadFinished = true;
			if(downloadSuccessful){
				boolean checkSumFound = false;
				
				//try to download the checksum of the updated file
				if(urlFolder.endsWith("/")){
					sRevisionUrl = urlFolder + fileName + ".asc";
				}
				else{
					sRevisionUrl = urlFolder + "/" + fileName + ".asc";		
				}		    
				checkSumFileDownloaded = UpdateTools.getFirstLineOfFile(sRevisionUrl);
				if(checkSumFileDownloaded != null){
					checkSumFound = true;
				}
				//if everything was successful everything can be updated
				if(checkSumFound ){
					downloadedUpdate = true;
					versionNew = versionRevisionOnServer;
				}
			}
			return downloadedUpdate;
		}
		else{
			return false;
		}
	}

	public boolean isDownloadSuccessful() {
		return downloadSuccessful;
	}

	public boolean isDownloadFinished() {
		return downloadFinished;
	}

	public boolean isDownloadedUpdate() {
		return downloadedUpdate;
	}

	public Version getVersionNew() {
		return versionNew;
	}

	public String getCheckSumFileDownloaded() {
		return checkSumFileDownloaded;
	}
	
	public Version getVersionRevisionOnServer() {
		return versionRevisionOnServer;
	}
	
}
