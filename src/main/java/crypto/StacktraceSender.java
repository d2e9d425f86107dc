/*
 * Writes crash reports to disk in a fixed line format and later uploads them to the crash report
 * server as URL-encoded form posts. writeStacktraceFile prefixes the trace with eight header lines
 * taken from CrashReportInfo. sendStacktraces reads each named file back, maps those lines by
 * position onto form fields and sends the remaining lines as the stacktrace field. It deletes each
 * file once the server has answered. The line order in both methods must stay in step, because the
 * reader identifies each value only by its index.
 */
package crypto;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class StacktraceSender {

	/**
	 * The writer uses an 8 KB buffer and truncates any existing file at that path. Any exception
	 * is passed to ErrorReporter, and the trace text is logged instead of thrown.
	 */
	static void writeStacktraceFile(final StringWriter stringWriter, final String pathAndFilename) {
// Save the report to the given file.
		final BufferedWriter fos;
		try {
			fos = new BufferedWriter (new FileWriter(pathAndFilename), 8192);
			fos.write(CrashReportInfo.androidVersion + "\n");
			fos.write(CrashReportInfo.appVersion + "\n");
			fos.write(CrashReportInfo.manufacturer + "\n");
			fos.write(CrashReportInfo.model + "\n");
			fos.write(CrashReportInfo.product+ "\n");
			fos.write(CrashReportInfo.glRenderer + "\n");
			// One word stands for the render mode: OpenGL when useOpenGl is set, otherwise Canvas.
			fos.write((CrashReportInfo.useOpenGl ? "OpenGL" : "Canvas") + "\n");
			fos.write(CrashReportInfo.versionType + "\n");
			fos.write(stringWriter.toString());
			fos.flush();
			fos.close();
		} catch (final Exception e) {
			ErrorReporter.report(e);
			Log.e("ExampleStudio", "Failed to write exception" + stringWriter.toString());
		}
	}

	/**
	 * filesPath is the directory and stacktraceFiles holds bare names within it; each name is
	 * resolved as filesPath, then the separator, then the name.
	 */
	public static void sendStacktraces(String filesPath, String[] stacktraceFiles, String appPackageName) {
		try {
			if (stacktraceFiles == null) {
				stacktraceFiles = new String[0];  // no file list given
			}
			Log.w("ExampleStudio", "Found " + stacktraceFiles.length + " stacktrace(s)");
			if (stacktraceFiles.length > 0) {
				for (int counter = 0; counter < stacktraceFiles.length; counter++) {
					String filename = stacktraceFiles[counter];
					String filePath = filesPath + File.separator + filename;
					
					Log.w("ExampleStudio", "Reading stacktrace from filename:" + filePath);
					// Used only for logging: the part of the name before the first dash. A file
					// named 3-x.stacktrace gives 3, and a name without a dash gives the whole
					// name.
					String version = stacktraceFiles[counter].split("-")[0];
					Log.d("ExampleStudio", "Stacktrace in file '" + filePath + "' belongs to version " + version);

					// An IOException while opening or reading escapes to the outer catch, which
					// ends the loop. This file and the later ones in the list stay on disk.
					BufferedReader reader = new BufferedReader(new FileReader(filePath));
					int line = 0;
					String contents = null;
					StringBuilder sb = new StringBuilder();
					String packageVersion = null;
					String manufacturer = null;
					String model = null;
					String product = null;
					String glRenderer = null;
					String gameRender = null;
					String androidVersion = null;
					String ver_type = null;

					// The first eight lines are the header written by writeStacktraceFile, the rest is the trace
					while ((contents = reader.readLine()) != null) {
						switch (line) {
							case 0:
								androidVersion = contents;
								break;
							case 1:
								packageVersion = contents;
								break;
							case 2:
								manufacturer = contents;
								break;
							case 3:
								model = contents;
								break;
							case 4:
								product = contents;
								break;
							case 5:
								glRenderer = contents;
								break;
							case 6:
								gameRender = contents;
								break;
							case 7:
								ver_type = contents;
								break;
							default:
								sb.append(contents).append(System.getProperty("line.separator"));
						}
						++line;
					}
					reader.close();
					
					String stacktrace = sb.toString();
					
					Log.w("ExampleStudio", "Transmitting stack trace: " + stacktrace);
					
					
					// A new client and POST request are built for each file, and the values go
					// UTF-8 encoded in the request body.
					DefaultHttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost("http://crashreports.example/stacktraces/server.php");
					
					List<NameValuePair> nameValuePairs = new ArrayList<>();
					
					nameValuePairs.add(new BasicNameValuePair("package_name", appPackageName));
					nameValuePairs.add(new BasicNameValuePair("package_version", packageVersion));
					nameValuePairs.add(new BasicNameValuePair("phone_manuf", manufacturer));
					nameValuePairs.add(new BasicNameValuePair("phone_model", model));
					nameValuePairs.add(new BasicNameValuePair("phone_product", product));
					nameValuePairs.add(new BasicNameValuePair("phone_glrend", glRenderer));
					nameValuePairs.add(new BasicNameValuePair("game_render", gameRender));
					nameValuePairs.add(new BasicNameValuePair("android_version", androidVersion));
					nameValuePairs.add(new BasicNameValuePair("ver_type", ver_type));
					nameValuePairs.add(new BasicNameValuePair("stacktrace", stacktrace));
					
					Log.w("ExampleStudio", "Exception value pairs sent to server: " + nameValuePairs);
					
					
					// Encode the data
					try {
						// Any failure from encoding, the request or reading the response skips
						// deletion, so the file stays on disk for a later upload.
						httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
						// Execute HTTP Post Request
						HttpResponse response = httpClient.execute(httpPost);
						
						// The query string built here only feeds the log lines; the request has
						// already gone out as a form body. The first pair gets ? and later ones
						// get &, e.g. ?package_name=p&package_version=v.
						StringBuffer sb2 = new StringBuffer();
						String query;
						
						Log.i("ExampleStudio", "Delete the file containing the reported exception: " + filePath);
						Log.i("ExampleStudio", "ExcUrl: http://crashreports.example/stacktraces/server.php");
						for (NameValuePair pair : nameValuePairs) {
							query = (sb2.length() > 0 ? "&" : "?") + pair.getName() + "=" + pair.getValue();
							Log.i("ExampleStudio", "ExcUrlParam: " + query);
							sb2.append(query);
						}
						
						String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
						Log.i("ExampleStudio", "ExcUrlFull: http://crashreports.example/stacktraces/server.php" + sb2.toString());
						Log.i("ExampleStudio", "ExcUrlFull: http://crashreports.example/stacktraces/server.php" + sb2.toString());
						Log.i("ExampleStudio", "ExcResponse: '" + responseBody + "'");
						
						try {
							// The file is deleted after any response, whatever its status code.
							new File(filePath).delete();
						} catch (Exception e2) {
							Log.e("ExampleStudio", "Error removing file: " + filePath, e2);
						}
					} catch (Exception e2) {
						if (ExceptionReporter.DEBUG) {
							Log.e("ExampleStudio", "Failed to transmit stacktrace from file: " + filePath, e2);
						}
					}
				}
			}
		} catch (IOException e1) {
			ErrorReporter.report(e1);
		}
	}
}
