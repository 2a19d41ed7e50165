package dex.models;

/**
 * Trading-pair market metrics with display strings.
 */
public final class MarketStats {

    /**
     * Plain holder: nothing here keeps the display strings in step with the numbers.
     */
    public double price;
    public double volume;
    public double liquidity;
    public String priceFormatted;
    public String volumeFormatted;
    public String liquidityFormatted;
}
