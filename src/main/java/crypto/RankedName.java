/*
 * Pairs a rank number with its name.
 */
package crypto;

public class RankedName 
{
    public int rank;
    public String name;
    
    public RankedName(int rank, String name)
    {
        this.rank = rank;
        this.name = name;
    }
}
