package app.profit.model;

/**
 * One saved row of the productprofit table, every column kept as the stored text.
 */
public class ProductProfit {
    public String id;
    public String categoryName;
    public String categoryPercentage;
    public String productName;
    public String productPercentage;
    public String source;
    public String sellPrice;
    public String packageName;
    public String printCost;
    public String deliveryCharge;

    public ProductProfit(String id, String categoryName, String categoryPercentage, String productName,
                         String productPercentage, String source, String sellPrice, String packageName,
                         String printCost, String deliveryCharge) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryPercentage = categoryPercentage;
        this.productName = productName;
        this.productPercentage = productPercentage;
        this.source = source;
        this.sellPrice = sellPrice;
        this.packageName = packageName;
        this.printCost = printCost;
        this.deliveryCharge = deliveryCharge;
    }
}
