/*
 * Holds one highscore row, either the score just made by the player or a row built from server
 * data, and formats its rank, score and date for display. A shared static DateFormat formats the
 * dates of all entries and can be replaced through setDateFormat. Entries sort by score, highest
 * first, while equality and hashing use name, location and score only.
 */
package crypto;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Entry in the local highscore
 */
public class HighscoreEntry implements Comparable
{
    /**
     * Stays 0 when the date-based constructor is used.
     */
    private int rank;

    public String name;

    public int score;

    public String location;

    /** This property is TRUE if this is the current highscore */
    public boolean current;

    private Date date;

    /**
     * Static, so a format set through setDateFormat applies to every entry, existing ones too.
     */
    private static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    @Override
    public int compareTo(Object o)
    {
        return compareScore((HighscoreEntry) o);
    }
    
    public static void setDateFormat(String dateFormatStr)
    {
        // A null or empty pattern keeps the current format.
        if (dateFormatStr == null || dateFormatStr.equals(""))
        {
            return;
        }
        
        try
        {
            dateFormat = new SimpleDateFormat(dateFormatStr, Locale.getDefault());
        }
        catch (IllegalArgumentException e)
        {
            // The previous format stays in effect.
            Logger.warn("Highscore", "Android OS registered DateFormat not accepted by dateformatter, format was: '" + dateFormatStr + "'");
        }
    }

    /*
     * Create highscore entry containing date
     */
    public HighscoreEntry(String name, int score, String location, Date date)
    {
        this.name = name;
        this.score = score;
        this.location = location;
        this.date = date;
        // Marked current because this entry is the score being recorded now.
        this.current = true;
    }

    public HighscoreEntry(String name, int score, String location,
            String dateStr, int rank, int mapId)
    {
        this.rank = rank;
        this.name = name;
        this.score = score;
        this.location = location;
        
        String localname = HighscorePreferenceManager.getHighscoreName("");
        int localscore   = HighscorePreferenceManager.getGreatestScore(mapId);
        
        // Marked current only if a local name is stored, it matches this row's name and the score
        // equals the best local score for mapId; name must not be null here. For example, stored
        // name "Ann" with best 1200 marks the row Ann/1200 but not Ann/900.
        if (localname.length() > 0 && name.equals(localname) && score == localscore)
        {
            this.current = true;
        }
        else
        {
            this.current = false;
        }
        
        if (dateStr == null)
        {
            this.date = null;
        }
        else
        {
            // Locale.US keeps parsing of the fixed server pattern independent of the device
            // locale; on any parse failure the date stays null and getDateText returns an empty
            // string.
            try
            {
                // This is format sent from server:
                this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateStr);
            } 
            catch (IllegalArgumentException e)
            {
                Logger
                        .error("Highscore",
                                "DateFormatter does not accept server format!", e);
                this.date = null;
            }
            catch (ParseException e)
            {
                Logger.error("Highscore", "Unable to parse date from server!",
                        e);
                this.date = null;
            }
        }
    }

    public String getScoreText()
    {
        return "" + score;
    }

    public String getRankText()
    {
        return "" + rank + ". ";
    }

    public String getDateText()
    {
        String result = "";
        if (date != null)
        {
            result = dateFormat.format(date);
        }
        return result;
    }

    /*
     * Compare by score
     */
    public int compareScore(HighscoreEntry otherEntry)
    {
        // Returns -1 when this score is higher, so an ascending sort puts higher scores first; for
        // example this 500 against other 300 gives -1. Equal scores give 0 whatever the names.
        int compare = 0;
        if (otherEntry.score < this.score)
        {
            compare = -1;
        }
        else if (otherEntry.score > this.score)
        {
            compare = 1;
        }
        return compare;
    }

    public String toString()
    {
        // Calculate the amount of empty spaces to insert between
        // highscore fields
        int addSpaceName = 25 - name.length() - ("" + score).length();
        int addSpaceLoc = 10 - location.length();
        int addSpaceDate = 15 - getDateText().length();

        // Name and score together fill 25 columns, location 10 and date 15; for example name "Ann"
        // with score 1200 gets 25 - 3 - 4 = 18 spaces. A field longer than its column gets no
        // padding, since spaces returns nothing for n <= 0. Name and location must not be null.
        return name + spaces(addSpaceName) + score + spaces(addSpaceLoc)
                + location + spaces(addSpaceDate) + getDateText();
    }

    /*
     * Return a sequense of spaces
     */
    private String spaces(int n)
    {
        String spaces = "";
        if (n > 0)
        {
            StringBuffer buffer = new StringBuffer(n);
            for (int i = 0; i < n; i++)
            {
                buffer.append(" ");
            }
            spaces = buffer.toString();
        }
        return spaces;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Rank, date and current are left out, matching equals, so two rows with the same name,
        // location and score are equal even at different ranks.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + score;
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final HighscoreEntry other = (HighscoreEntry) obj;
        if (location == null)
        {
            if (other.location != null)
                return false;
        }
        else if (!location.equals(other.location))
            return false;
        if (name == null)
        {
            if (other.name != null)
                return false;
        }
        else if (!name.equals(other.name))
            return false;
        if (score != other.score)
            return false;
        return true;
    }
}
