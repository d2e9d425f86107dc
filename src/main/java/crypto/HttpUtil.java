/*
 * Performs blocking HTTP reads and posts and returns the response body as text. Each line read is
 * terminated with "\n", so line endings are normalized and the last line always ends in "\n".
 * IOExceptions reach the caller.
 */
package crypto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {
  public static StringBuffer fetch(URL url) throws IOException {
    // Log the request URL
    if (Logger.optionalFlagO) {
      Logger.debug("Studio", url.toString());
    }

    BufferedReader in = new BufferedReader(new InputStreamReader(
        url.openStream()), 1024);
    StringBuffer sb = new StringBuffer();
    try {
      String inputLine = "";
      while ((inputLine = in.readLine()) != null) {
        sb.append(inputLine).append("\n");
      }
    } finally {
      in.close();
    }

    if (Logger.optionalFlagO) {
      Logger.debug("Studio", sb.toString());
    }

    return sb;
  }

  public static StringBuffer post(URL url, String content) throws IOException {
    // Log the request URL
    if (Logger.optionalFlagO) {
      Logger.debug("Studio", url.toString());
    }

    StringBuffer sb = new StringBuffer();
    OutputStreamWriter wr = null;
    BufferedReader reader = null;
    try {
      URLConnection conn = url.openConnection();
      // Enables a request body; the output is written and flushed before getInputStream, which
      // sends the request and waits for the reply.
      conn.setDoOutput(true);
      // OutputStreamWriter here uses the platform default charset.
      wr = new OutputStreamWriter(conn.getOutputStream());
      wr.write(content);
      wr.flush();

      // Get the response
      reader = new BufferedReader(new InputStreamReader(conn.getInputStream()),
          1024);
      String line = "";
      while ((line = reader.readLine()) != null) {
        sb.append(line).append("\n");
      }
    } finally {
      // Both streams are closed even when writing or reading fails; each is null-checked because
      // the failure may occur before it was opened.
      if (wr != null)
        wr.close();
      if (reader != null)
        reader.close();
    }

    if (Logger.optionalFlagO) {
      Logger.debug("Studio", sb.toString());
    }

    return sb;
  }
}
