/*
 * A plain holder for one saved calculation, passed from storage to the saved list with no logic or
 * parsing of its own.
 */
package app.profit.model;

/**
 * One saved row of the productprofit table, every column kept as the stored text.
 */
public class ProductProfit {
    public String id;
    public String categoryName;
    public String categoryPercentage;
    public String provinceName;
    public String provincePercentage;
    public String source;
    public String sellPrice;
    public String packagePrice;
    public String printCost;
    public String deliveryCharge;

    /**
     * Arguments follow the field order. All ten are String, so two swapped arguments still compile
     * and silently land in the wrong fields.
     */
    public ProductProfit(String id, String categoryName, String categoryPercentage, String provinceName,
                         String provincePercentage, String source, String sellPrice, String packagePrice,
                         String printCost, String deliveryCharge) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryPercentage = categoryPercentage;
        this.provinceName = provinceName;
        this.provincePercentage = provincePercentage;
        this.source = source;
        this.sellPrice = sellPrice;
        this.packagePrice = packagePrice;
        this.printCost = printCost;
        this.deliveryCharge = deliveryCharge;
    }
}
