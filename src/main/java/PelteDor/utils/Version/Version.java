package PelteDor.utils.Version;

/**
 * Stores a version as a string of the form x.x.x.build where everything except the first number is optional. 
 */
public class Version {
	private  int version = -1;
	private  int subversion = -1;
	private  int revision = -1;
	private  String build = null;

	/**
	 * Generates a version from a string of the form x.x.x.buildInformation
	 * @param versionAsString the version
	 */
	public Version(String versionAsString){
		if(versionAsString != null){
			String[] versElements = versionAsString.split("\\.");
			if(versElements.length > 0){
				if(!versElements[0].equals(""))
					version = Integer.valueOf(versElements[0]);
			}
			else{
				if(!versionAsString.equals(""))
					version = Integer.valueOf(versionAsString);
			}
			if(versElements.length > 1){
				if(!versElements[1].equals(""))
					subversion = Integer.valueOf(versElements[1]);
			}
			if(versElements.length > 2){
				if(!versElements[2].equals(""))
					revision = Integer.valueOf(versElements[2]);
			}
			if(versElements.length > 3){
				build = "";
				if(!versElements[3].equals(""))
					build = versElements[3];
				for(int i=4; i< versElements.length;i++){
					if(!versElements[i].equals(""))
						build += "." + versElements[i];
				}
			}
		}
	}	

	/**
	 * Checks if vers1 is a newer version than vers2.
	 * Only the version, the subversion and the revision is used for the comparison, not the bulid.
	 * @param vers1 The version, which should be newer
	 * @param vers2 The version which should be older
	 * @return true if vers1 is a newer version than vers2
	 */
	public static boolean isFirstVersionNewerWithoutBuild(Version vers1, Version vers2){
		if(vers1 == null)
			return false;
		if(vers1.version > vers2.version)
			return true;
		else if(vers1.version == vers2.version 
				&& vers1.subversion > vers2.subversion)
			return true;
		else if(vers1.version == vers2.version 
				&& vers1.subversion == vers2.subversion
				&& vers1.revision > vers2.revision)
			return true;
		else return false;			
	}

	/**
	 * Checks if vers1 is a newer or equal version than vers2.
	 * Only the version, the subversion and the revision is used for the comparison, not the bulid.
	 * @param vers1 The version, which should be newer
	 * @param vers2 The version which should be older
	 * @return true if vers1 is a newer or equal version than vers2
	 */
	public static boolean isFirstVersionNewerOrEqualWithoutBuild(Version vers1, Version vers2){
		if(vers1 == null)
			return false;
		if(vers1.version > vers2.version)
			return true;
		else if(vers1.version == vers2.version 
				&& vers1.subversion > vers2.subversion)
			return true;
		else if(vers1.version == vers2.version 
				&& vers1.subversion == vers2.subversion
				&& vers1.revision >= vers2.revision)
			return true;
		else return false;			
	}


	/**
	 * returns the complete version as a string. If all values are present it looks like 1.0.12.xxx
	 * @return string version
	 */
	public String getVersionAsString(){
		if(version<0)
			return null;

		String vers = "";
		vers += version;
		
		if(subversion>=0){
			vers += "." + subversion; 
		}
		else{
			return vers;			
		}
		if(revision>=0){
			vers += "." + revision; 
		}
		else{
			return vers;			
		}
		if(build != null){
			vers += "." + build; 
		}
		return vers;			
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getSubversion() {
		return subversion;
	}

	public void setSubversion(int subversion) {
		this.subversion = subversion;
	}

	public int getRevision() {
		return revision;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public String getBuild() {
		return build;
	}

	public void setBuild(String build) {
		this.build = build;
	}	
	
	@Override
	public String toString(){
		return "Version{version=" + version + ", subversion=" + subversion + ", revision=" + revision + ", build=" + build + '}';
	}
}
