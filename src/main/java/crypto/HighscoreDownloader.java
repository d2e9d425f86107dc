/*
 * Fetches one highscore response, parses it into ranked entries and hands them to the
 * HighscoreClient setter chosen by the list type. Any failure during fetching or parsing marks the
 * client failed and leaves its previous list untouched.
 */
package crypto;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Class for downloading highscore from the server
 */
public class HighscoreDownloader {

    private final int mapId;
    private final HighscoreClient callback;
    private final URL url;
    private final int listType;

    public HighscoreDownloader(HighscoreClient callback, URL url, int listType, int mapId) {
        this.mapId = mapId;
        // Rejects a list type outside the three known constants at construction, so download never
        // needs a fallback.
        if (listType != HighscoreClient.NORMAL && listType != HighscoreClient.OTHER && listType != HighscoreClient.PENDING) {
            throw new IllegalArgumentException("received type: " + listType);
        }
        this.callback = callback;
        this.url = url;
        this.listType = listType;
    }

    public void download() {
        try {
            String data = HttpUtil.fetch(url).toString();
            ArrayList<HighscoreEntry> entries = Lists.newArrayList();
            String[] fields = data.split("\n");
            int rank = 1;

            // Each entry spans four lines
            for (int i = 0; i < fields.length - 1;) {
                String name = fields[i++];
                // A score line that is not a number throws NumberFormatException, which the
                // generic catch below reports as a failure.
                int score = Integer.parseInt(fields[i++]);
                String country = fields[i++];
                String city = fields[i++];
                entries.add(new HighscoreEntry(name, score, country, city, rank++, mapId));
            }

            if (listType == HighscoreClient.NORMAL) {
                callback.setScores(entries);
            } else if (listType == HighscoreClient.PENDING) {
                callback.setPendingScores(entries);
            } else {
                callback.setOtherScores(entries);
            }
        } catch (IOException e) {
            // Network errors are logged only at info level, while parse and other errors below are
            // logged as errors.
            callback.setFailed(true);
            if (Logger.debugLogging) {
                Logger.info("ExampleGames", "Url: " + url, e);
            }
        } catch (Exception e) {
            callback.setFailed(true);
            if (Logger.debugEnabled) {
                Logger.error("ExampleGames", "Url: " + url, e);
            }
        }
    }
}
