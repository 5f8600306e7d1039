import PelteDor.update.managing.Updater;
import PelteDor.utils.Version.Version;

/**
 * Checks the update folder at a URL for a version newer than the current one and downloads app.txt with its checksum.
 * Usage: java -cp target/classes example/UpdateExample.java URL CURRENT_VERSION DEST_FOLDER
 */
public class UpdateExample {

	/**
	 * Runs one update and prints what came back
	 * @param args the url of the update folder, the current version and the destination folder
	 */
	public static void main(String[] args){
		Updater updater = new Updater(args[2], "app.txt", "version.txt", new Version(args[1]), args[0]);
		System.out.println("update returned: " + updater.update());
		System.out.println("version on server: " + updater.getVersionRevisionOnServer());
		System.out.println("download finished: " + updater.isDownloadFinished());
		System.out.println("download successful: " + updater.isDownloadSuccessful());
		System.out.println("update downloaded: " + updater.isDownloadedUpdate());
		System.out.println("new version: " + updater.getVersionNew());
		System.out.println("checksum: " + updater.getCheckSumFileDownloaded());
	}
}
