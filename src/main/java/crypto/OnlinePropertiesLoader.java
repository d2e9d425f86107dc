/*
 * Downloads a properties file in the background for its OnlineProperties owner. doInBackground
 * opens the URL and parses the file, returning null on any failure. onPostExecute applies and
 * caches a non-null result, and marks the owner finished loading whether or not the fetch
 * succeeded.
 */
package crypto;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

class OnlinePropertiesLoader extends SimplerAsyncTask<String, Properties> {
	
	final OnlineProperties owner;

	OnlinePropertiesLoader(OnlineProperties owner) {
		this.owner = owner;
	}
	
	private Properties fetchProperties(String url) throws IOException {
		URL u = new URL(url);
		Properties props = new Properties();
		// Closed in finally, so the stream is released even when parsing throws.
		InputStream s = u.openStream();
		try {
			props.load(s);
		} finally {
			s.close();
		}
		return props;
	}

	@Override
	protected Properties doInBackground(String... urls) {
		try {
			Thread.currentThread().setName("NetworkThreadPoolExecutor-OnlineProp");
			// Only the first URL is used; refresh2 passes exactly one.
			String url = urls[0];
			if (Logger.debugLogging) {                                                                                      
				Logger.debug("Bluebird", "Using online-property file: " + url);                                               
			}
			return fetchProperties(url);
		} catch (IOException e) {
			if (Logger.debugLogging) {                                                                                      
				Logger.debug("Bluebird", "IOError ocurred fetching online-property file", e);
			}
		} catch (Exception e) {
			if (Logger.debugEnabled) {                                                                                      
				Logger.error("Bluebird", "Error ocurred fetching online-property file", e);
			}
		}
		// Null tells onPostExecute that the fetch failed, so the current properties stay in place.
		return null;
	}
	
	@Override
	protected void onPostExecute(Properties properties) {
		ThreadChecks.checkUiThread();
		if (properties != null) {
			// Applied before storing, so listeners see the new values even if caching then fails.
			owner.applyProperties(properties, true);	
			owner.storeProperties(properties);
			if (Logger.debugLogging) {                                                                                      
				Logger.debug("Bluebird", "Downloaded online properties: " + properties);
			}
		}
		owner.setFinishedLoading(true);
	}

}
