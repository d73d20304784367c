/*
 * Opens the app's SQLite database through OrmLite and hands out DAOs for Product, NewRootContact,
 * Budget and SelfAssessmentResult. Each getter creates its DAO on the first call and reuses it
 * afterwards. When the database is first created, onCreate builds the four tables. On any version
 * change, onUpgrade drops all four tables and rebuilds them, so stored rows do not survive an
 * upgrade.
 */
package com.ralralix.newroots.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ralralix.newroots.utils.SmartLog;

import java.sql.SQLException;

/**
 * Contains all needed DAO (Data Access Objects):
 * @see Product
 * @see NewRootContact
 * @see Budget
 * @see SelfAssessmentResult
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Raising this number makes Android call onUpgrade on the next open, which wipes and recreates
     * every table.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String DATABASE_NAME = "new_roots.sqlite";

    /**
     * DAO caches filled lazily by the getters below, where null means the DAO has not been fetched
     * yet.
     */
    private Dao<Product, Integer> productDao = null;
    private Dao<NewRootContact, Integer> contactDao = null;
    private Dao<Budget, Integer> budgetDao = null;
    private Dao<SelfAssessmentResult, Integer> selfAssessmentResultDao = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cached product DAO makes the next getProductDao call fetch it from the
        // helper again.
        productDao = null;
    }

    /**
     *
     * @return Budget data access object (DAO)
     * @throws SQLException
     */
    public Dao<Budget, Integer> getBudgetDao() throws SQLException {
        // The first call asks OrmLite for the DAO and may throw SQLException. Later calls return
        // the cached instance, and the other getters follow the same pattern.
        if (budgetDao == null) {
            budgetDao = getDao(Budget.class);
        }
        return budgetDao;
    }

    /**
     *
     * @return NewRootContact data access object (DAO)
     * @throws SQLException
     */
    public Dao<NewRootContact, Integer> getContactDao() throws SQLException {
        if (contactDao == null) {
            contactDao = getDao(NewRootContact.class);
        }
        return contactDao;
    }

    /**
     *
     * @return Product data access object (DAO)
     * @throws SQLException
     */
    public Dao<Product, Integer> getProductDao() throws SQLException {
        if (productDao == null) {
            productDao = getDao(Product.class);
        }
        return productDao;
    }

    /**
     *
     * @return SelfAssessmentResult data access object (DAO)
     * @throws SQLException
     */
    public Dao<SelfAssessmentResult, Integer> getSelfAssessmentResultDao() throws SQLException {
        if (selfAssessmentResultDao == null) {
            selfAssessmentResultDao = getDao(SelfAssessmentResult.class);
        }
        return selfAssessmentResultDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Tables are created in this order. If any step fails, the error is logged and rethrown
        // unchecked because this override cannot throw SQLException, so opening the database fails
        // instead of continuing with missing tables.
        try {
            TableUtils.createTable(connectionSource, Product.class);
            TableUtils.createTable(connectionSource, NewRootContact.class);
            TableUtils.createTable(connectionSource, Budget.class);
            TableUtils.createTable(connectionSource, SelfAssessmentResult.class);
        } catch (SQLException e) {
            SmartLog.error(DatabaseHelper.class, "Can't create database. " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted, so every upgrade takes the same
        // drop-and-recreate path.
        try {
            // The true flag ignores errors for each drop, so a table that does not exist yet does
            // not stop the upgrade.
            TableUtils.dropTable(connectionSource, Product.class, true);
            TableUtils.dropTable(connectionSource, NewRootContact.class, true);
            TableUtils.dropTable(connectionSource, Budget.class, true);
            TableUtils.dropTable(connectionSource, SelfAssessmentResult.class, true);
            // Rebuilds the tables through the base helper's one-argument onCreate, which leads
            // into the two-argument onCreate above.
            onCreate(sqLiteDatabase);
        } catch (SQLException e) {
            SmartLog.error(DatabaseHelper.class, "Can't drop databases. " + e.getMessage());
            throw new RuntimeException(e);
        }
    }
}
