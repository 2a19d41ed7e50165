/*
 * Row holder for one token's chart strings, one per range (day, week, month, year), with token and
 * pool addresses and a latestAmm flag, plus the DAO interface that reads and writes them.
 */
package app.database;

public final class TokenPool {
    public String tokenAddress;

    public String poolAddress;

    public boolean latestAmm;

    public String dayChart;

    public String monthChart;

    public String yearChart;

    public String weekChart;

    /**
     * The update methods take one range's chart, while insert(TokenPool) takes a whole
     * TokenPool; each find method returns a single TokenPool.
     */
    public interface TokenPoolDao {

        void clearAll();

        TokenPool findDayChart(String contractAddress);

        /**
         * Each update method takes an address, a latestAmm flag and one chart string, but no pool
         * address.
         */
        void updateYearChart(String contractAddress, boolean latestAmm, String chart);

        TokenPool findWeekChart(String contractAddress);

        void updateWeekChart(String contractAddress, boolean latestAmm, String chart);

        TokenPool findMonthChart(String contractAddress);

        void updateMonthChart(String contractAddress, boolean latestAmm, String chart);

        void insert(TokenPool pool);

        void updateDayChart(String contractAddress, boolean latestAmm, String chart);

        TokenPool findYearChart(String contractAddress);
    }
}
