/*
 * Stores saved profit calculations in a local SQLite table and reads them back. A caller builds it
 * with a Context and then calls open(), which creates the nested helper and keeps a writable
 * handle in database. loadProfits reads through that handle, so it must run after open(). The
 * helper's onCreate defines one table with an integer primary key and nine text columns.
 * loadProfits reads those same names back, turning each row into one ProductProfit whose values
 * are all strings.
 */
package app.profit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.profit.model.ProductProfit;

public class ProfitDatabase {
    /**
     * Both helper and database stay null until open() runs.
     */
    public ProfitDbHelper helper;
    public SQLiteDatabase database;
    public Context context;


    public ProfitDatabase(Context c){
        context = c;
    }

    public ArrayList<ProductProfit> loadProfits(){
        ArrayList<ProductProfit> list = new ArrayList<>();
        // Null column, selection and grouping arguments return every column of every row. Because
        // ID is an INTEGER PRIMARY KEY, "ID DESC" sorts numerically, highest ID first. An empty
        // table skips the loop and returns an empty list.
        Cursor cursor = database.query(ProfitDbHelper.TABLE_NAME,null,null,null,null,null,"ID DESC");
        while (cursor.moveToNext()){
            // Columns are looked up by name on every row. Reading the integer ID with getString
            // gives its text form.
            String id = cursor.getString(cursor.getColumnIndex("ID"));
            String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
            String categoryPer = cursor.getString(cursor.getColumnIndex("CategoryPer"));
            String provinceName = cursor.getString(cursor.getColumnIndex("Province"));
            String provincePer = cursor.getString(cursor.getColumnIndex("ProvincePer"));
            String sourcePrice = cursor.getString(cursor.getColumnIndex("SourcePrice"));
            String sellPrice = cursor.getString(cursor.getColumnIndex("SellPrice"));
            String packagePrice = cursor.getString(cursor.getColumnIndex("PkgPrice"));
            String print = cursor.getString(cursor.getColumnIndex("PrintPrice"));
            String delivery = cursor.getString(cursor.getColumnIndex("DeliveryCharges"));
            ProductProfit profit = new ProductProfit(id,categoryName,categoryPer,provinceName,provincePer,sourcePrice,sellPrice,packagePrice,
                    print,delivery);

            list.add(profit);
        }
        cursor.close();

        return list;
    }

    public class ProfitDbHelper extends SQLiteOpenHelper {
        /**
         * Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open.
         */
        private static final String DATABASE_NAME = "calculatedaraz.db";
        private static final int DATABASE_VERSION = 1;
        private static final String TABLE_NAME = "productprofit";
        private static final String ID = "ID";
        private static final String CATEGORY = "CategoryName";
        private static final String CATEGORYPER = "CategoryPer";
        private static final String PROVINCE = "Province";
        private static final String PROVINCEPER = "ProvincePer";
        private static final String SOURCEPRICE = "SourcePrice";
        private static final String SELLPRICE = "SellPrice";
        private static final String PKGPRICE = "PkgPrice";
        private static final String PRINTPRICE = "PrintPrice";
        private static final String DELIVERY = "DeliveryCharges";

        public ProfitDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Prices and percentages are all TEXT, so they come back exactly as stored, and any
            // sorting or comparison done in SQL on them is textual, not numeric.
            String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +" (" + ID + " INTEGER PRIMARY KEY,"
                    + CATEGORY + " TEXT,"
                    + CATEGORYPER + " TEXT,"
                    + PROVINCE + " TEXT,"
                    + PROVINCEPER + " TEXT,"
                    + SOURCEPRICE + " TEXT,"
                    + SELLPRICE + " TEXT,"
                    + PKGPRICE + " TEXT,"
                    + PRINTPRICE + " TEXT,"
                    + DELIVERY + " TEXT)";

            db.execSQL(CREATE_TABLE);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping the table removes every saved row.
            db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        }
    }

    public ProfitDatabase open(){
        helper = new ProfitDbHelper(context);
        // The first call creates the database file and runs onCreate. Returning this lets a caller
        // write new ProfitDatabase(c).open().
        database = helper.getWritableDatabase();
        return this;
    }
}
