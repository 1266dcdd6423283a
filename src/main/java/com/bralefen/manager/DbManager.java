/*
 * Keeps one shared xUtils DbUtils handle for the local "living.db" database at schema version 26,
 * created lazily by a synchronized singleton. The constructor attaches an upgrade listener that
 * brings an older schema forward by falling through a switch of ALTER and CREATE statements. Most
 * public methods forward to the same DbUtils and catch failures, turning them into null, false, 0
 * or a silent no-op instead of an exception. Callers must therefore check return values rather
 * than rely on exceptions.
 */
package com.bralefen.manager;

import android.database.Cursor;
import android.text.TextUtils;

import com.engine.logfile.LogManagerLite;
import com.bralefen.env.AppEnvLite;
import com.bralefen.utils.LivingLog;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.SqlInfoBuilder;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DbManager {

	private static final String DB_NAME = "living.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs. The switch has cases for old
	 * versions 5 through 25 only, so a new version needs its own case placed before default, or
	 * its steps never run.
	 */
	private static final int DB_VERSION = 26;
	/**
	 * Set once inside the synchronized getInstance and reused afterwards.
	 */
	private static DbManager mDbManager;
	private DbUtils mDbUtils;

	/**
	 * Private so that instances come only from getInstance. Field initializers run before this
	 * constructor body, so mDbUpgradeListener is already assigned when it is handed to the config.
	 */
	private DbManager() {
		DbUtils.DaoConfig config = new DbUtils.DaoConfig(AppEnvLite.getContext());
		config.setDbName(DB_NAME);
		config.setDbVersion(DB_VERSION);
		config.setDbUpgradeListener(mDbUpgradeListener);
		mDbUtils = DbUtils.create(config);
		// Lets the DbUtils batch calls such as saveAll and deleteAll run inside a transaction.
		mDbUtils.configAllowTransaction(true);
	}
	
	
	/**
	 * Only oldVersion chooses where the upgrade starts; newVersion is only logged.
	 */
	DbUtils.DbUpgradeListener mDbUpgradeListener = new DbUtils.DbUpgradeListener() {
		
		@Override
		public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
			LivingLog.d("dbup", "onUpgrade oldVersion:"+oldVersion+",newVersion:"+newVersion);
			try {
				// No case ends in break, so control enters at the case for oldVersion and runs
				// every later case down to default. For example, oldVersion 20 runs the steps for
				// 20, 21, 22, 23, 24 and 25. An oldVersion below 5 matches no case and changes
				// nothing.
				switch (oldVersion) {
				// Steps 5 through 10 also run through the private helper, so one failing statement,
				// such as adding a column that already exists, is logged and the later steps
				// still run.
				case 5:
					execNonQuery(dbUtils, "alter table MessageBean add messageid text");// 向表中增加一列其实是可以不更改表结构的。使用这条语句，不会影响表的原来的数据。
				case 6:
					execNonQuery(dbUtils, "alter table MessageBean add other text");
					execNonQuery(dbUtils, "alter table MessageBean add seqid text");
					execNonQuery(dbUtils, "alter table ContactBean add isFriend integer");
					execNonQuery(dbUtils, "alter table ContactBean add blocked integer");
					execNonQuery(dbUtils, "alter table ContactBean add replied integer");
					execNonQuery(dbUtils, "alter table ContactBean add pinyin text");
					execNonQuery(dbUtils, "alter table ContactBean add firstchar text");
					execNonQuery(dbUtils, "alter table ContactBean add datetime integer");
					execNonQuery(dbUtils, "alter table ContactBean add snippet text");
					execNonQuery(dbUtils, "alter table ContactBean add unreadCount integer");
					execNonQuery(dbUtils, "alter table ContactBean add msgCount integer");
					execNonQuery(dbUtils, "alter table ContactBean add other text");
				case 7:
					execNonQuery(dbUtils, "alter table MessageBean add textjson text");
					execNonQuery(dbUtils, "alter table MessageBean add errorcode integer");
					execNonQuery(dbUtils, "alter table ContactBean add latestStatus integer");
				case 8:
					execNonQuery(dbUtils, "CREATE TABLE GarbageBean (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
				case 9:
					execNonQuery(dbUtils, "alter table ContactBean add msgid integer");
				case 10:
					execNonQuery(dbUtils, "alter table MessageBean add groupid text");
					execNonQuery(dbUtils, "alter table MessageBean add username text");
					execNonQuery(dbUtils, "alter table MessageBean add avatar text");
					execNonQuery(dbUtils, "alter table MessageBean add verifiedtype text");
					execNonQuery(dbUtils, "CREATE TABLE GroupMemberBean ( id  INTEGER PRIMARY KEY AUTOINCREMENT,ismaster  INTEGER,owner  TEXT,userid  TEXT,groupid  TEXT,membernickname  TEXT,isadmin  INTEGER );");
					execNonQuery(dbUtils, "CREATE TABLE GroupInformBean ( id  INTEGER PRIMARY KEY AUTOINCREMENT,owner  TEXT,summary  TEXT,hasget  INTEGER,infoid  INTEGER,msgid  INTEGER,groupid  TEXT );");
					execNonQuery(dbUtils, "CREATE TABLE GroupBean ( id  INTEGER PRIMARY KEY AUTOINCREMENT,summary  TEXT,msgalarm  INTEGER,icreate  INTEGER,name  TEXT,owner  TEXT,groupid  TEXT,maxmsgid  INTEGER,notice  TEXT,avatar  TEXT,version  INTEGER );");
				case 11:
				case 12:
				case 13:
					// The private helper runs each statement, which logs a failure and moves
					// on. One failing statement does not stop the rest of the upgrade.
					execNonQuery(dbUtils, "alter table PushFollowerBean add batchid text");
					execNonQuery(dbUtils, "alter table PushFollowingBean add batchid text");
					execNonQuery(dbUtils, "alter table PushNotificationBean add batchid text");
					execNonQuery(dbUtils, "alter table PushOfficialBean add batchid text");
					execNonQuery(dbUtils, "alter table PushCommentBean add batchid text");
				case 14:
					execNonQuery(dbUtils, "alter table PushAreaControllerBean add batchid text");
					execNonQuery(dbUtils, "alter table PushPrivilegeBean add batchid text");
					execNonQuery(dbUtils, "alter table PushNotificationBean add orign text");
					execNonQuery(dbUtils, "alter table PushCommentBean add orign text");
					execNonQuery(dbUtils, "alter table PushNotificationBean add origin text");
					execNonQuery(dbUtils, "alter table PushCommentBean add origin text");
					execNonQuery(dbUtils, "alter table PushAreaControllerBean add batchid text");
					execNonQuery(dbUtils, "alter table PushPrivilegeBean add batchid text");
				case 15:
					execNonQuery(dbUtils, "alter table MVDBBean add liveid text");
				case 16:
					execNonQuery(dbUtils, "alter table PushOfficialBean add receiverId text");
				case 17:
					execNonQuery(dbUtils, "alter table PushFollowingBean add receiverId text");
					execNonQuery(dbUtils, "alter table PushFollowerBean add receiverId text");
				case 18:
					execNonQuery(dbUtils, "alter table ContactBean add verifiedType integer");
					execNonQuery(dbUtils, "alter table RecentlyContactBean add verifiedType integer");
				case 19:
					execNonQuery(dbUtils, "alter table PushLianmaiBean add version integer");
				case 20:
					execNonQuery(dbUtils, "alter table PushLianmaiBean add sync text");
				case 21:
					execNonQuery(dbUtils, "alter table PushOfficialBean add innertype integer");
					execNonQuery(dbUtils, "alter table PushOfficialBean add status integer");
					execNonQuery(dbUtils, "alter table PushOfficialBean add cover text");
				case 22:
					// Declared outside the try so that the finally block can close it whether or
					// not the query throws.
					Cursor cursor = null;
					try {
						// LIKE with a trailing % matches every table whose name starts with
						// PushFollowerBean, so each of them gets the same new column. SQLite's
						// LIKE ignores ASCII case.
						cursor = dbUtils.execQuery("select name from sqlite_master where type='table'and name like 'PushFollowerBean%' order by name");
						if (cursor != null && cursor.moveToFirst()) {
							do {
								String tableName = cursor.getString(cursor.getColumnIndex("name"));
								if (!TextUtils.isEmpty(tableName)) {
									// The table name comes from sqlite_master, so only names that
									// already exist in the database reach this statement.
									String sql = String.format("alter table %s add fromin text", tableName);
									execNonQuery(dbUtils, sql);
								}
							} while (cursor.moveToNext());
						}
					} catch (Throwable e) {
						// ignored, the remaining upgrade steps still run
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				case 23:
					execNonQuery(dbUtils, "alter table PushOfficialBean add silence BOOLEAN");
				case 24:
					execNonQuery(dbUtils, "alter table PushMessageBean add sxType integer");
				case 25:
					execNonQuery(dbUtils, "alter table PushCommentBean add content text");
					execNonQuery(dbUtils, "alter table PushNotificationBean add content text");
				// Reached after case 25 finishes, or directly when oldVersion is below 5.
				default:
					break;
				}
			} catch (Throwable e) {
				// a throwable other than DbException stops the upgrade
				LogManagerLite.getInstance().collectEventLog("dbm--e:" + e.toString());
			}
		}
	};

	/**
	 * Takes the DbUtils passed to onUpgrade rather than mDbUtils, which may not be assigned yet
	 * while the database is opening. Only DbException is caught and logged; any other throwable
	 * escapes to the outer catch in onUpgrade.
	 */
	private void execNonQuery(DbUtils dbUtils, String sql) {
		try {
			dbUtils.execNonQuery(sql);
		} catch (DbException e) {
			LogManagerLite.getInstance().collectEventLog("dbm--e:" + e.getMessage());
		}
	}

	/**
	 * Synchronized on the class, so concurrent first calls still build only one DbManager and open
	 * the database once.
	 */
	public static synchronized DbManager getInstance() {
		if (mDbManager == null) {
			mDbManager = new DbManager();
		}
		return mDbManager;
	}
	
	public void configDebug(boolean debug){
		mDbUtils.configDebug(debug);
	}

	/**
	 * Creates the table only when it is missing; failures are printed and otherwise ignored.
	 */
	public void createTable(Class<?> cls){
		try {
			mDbUtils.createTableIfNotExist(cls);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Calls made directly on this handle skip the exception catching done by the wrapper methods.
	 */
	public DbUtils getDbUtils(){
		return mDbUtils;
	}
	
	/**
	 * Returns false on failure as well, so false can mean either a missing table or a failed
	 * check.
	 */
	public boolean tableIsExist(Class<?> cls){
		try {
			return mDbUtils.tableIsExist(cls);
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * not return exception
	 */
	public void save(Object entity) {
		try {
			mDbUtils.save(entity);
		} catch (Throwable e) {
			e.printStackTrace();
			// A throwable with a null or empty message is printed but not sent to the event log.
			if (!TextUtils.isEmpty(e.getMessage())) {
				LogManagerLite.getInstance().collectEventLog("save-e:" + e.getMessage());
			}
		}
	}

	/**
	 * Same as save, but reports success as true and failure as false, and logs the failure under
	 * its own tag.
	 */
	public boolean saveOfficialBean(Object entity) {
		try {
			mDbUtils.save(entity);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			LivingLog.e("dev-pushofficial", "dbmanager save PushOfficialBean err:" + e.toString());
			LogManagerLite.getInstance().collectEventLog("dbmanager save PushOfficialBean err:" + e.toString());
			return false;
		}
	}


	/**
	 * not return exception
	 */
	public void saveBindingId(Object entity) {
		try {
			mDbUtils.saveBindingId(entity);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void saveOrUpdateAll(List<?> entities) {
		try {
			mDbUtils.saveOrUpdateAll(entities);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void saveAll(List<?> entities) {
		try {
			mDbUtils.saveAll(entities);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void saveOrUpdate(Object entity) {
		try {
			mDbUtils.saveOrUpdate(entity);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the query fails. A caller that needs to tell a failure apart from no rows
	 * must test for null before using the list.
	 */
	public <T> List<T> find(Selector selector) {
		try {
			return mDbUtils.findAll(selector);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds a selector on the table mapped from cls with the given where clause, then behaves
	 * like find(Selector).
	 */
	public <T> List<T> find(Class<?> cls, WhereBuilder where) {
		try {
			return mDbUtils.findAll(Selector.from(cls).where(where));
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	public void update(Object entity, WhereBuilder builder, String... updateColumnNames) {
		try {
			mDbUtils.update(entity, builder, updateColumnNames);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void updateAll(List<?> entities, String... updateColumnNames){
		try {
			mDbUtils.updateAll(entities, updateColumnNames);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void updateAll(List<?> entities, WhereBuilder where, String... updateColumnNames){
		try {
			mDbUtils.updateAll(entities, where, updateColumnNames);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * entity defined column
	 */
	public boolean update(Object entity, String... updateColumnNames) {
		try {
			SqlInfo sqlInfo = SqlInfoBuilder.buildUpdateSqlInfo(mDbUtils, entity, updateColumnNames);
			mDbUtils.execNonQuery(sqlInfo);
			return true;
		} catch (Exception e) {
			LogManagerLite.getInstance().collectEventLog("update error " + e.toString());
		}
		return false;
	}

	
	/**
	 * Returns null on failure, the same as find.
	 */
	public <T> List<T> findAll(Class<T> cls) {
		try {
			return mDbUtils.findAll(cls);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public void delete(Class<?> cls, WhereBuilder builder){
		try {
			mDbUtils.delete(cls, builder);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void delete(Object entity){
		try {
			mDbUtils.delete(entity);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public void deleteAll(List<?> entities){
		try {
			mDbUtils.deleteAll(entities);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the query fails; otherwise the caller owns the cursor and must close it.
	 */
	public Cursor execQuery(String sql) {
		try {
			return mDbUtils.execQuery(sql);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Unlike the private helper, this uses the shared mDbUtils, does nothing when it is null, and
	 * drops DbException without logging.
	 */
	public void execNonQuery(String sql){
		try {
			if(mDbUtils != null) mDbUtils.execNonQuery(sql);
		} catch (DbException e) {
		}
	}

	/**
	 * Loads every matching row and reports whether at least one came back; a failed query also
	 * gives false.
	 */
	public boolean isExist(Class<?> cls, WhereBuilder builder) {
		try {
			List<?> list = mDbUtils.findAll(Selector.from(cls).where(builder));
			if (list != null && list.size() > 0) {
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns 0 on failure, which a caller cannot tell apart from a real count of zero.
	 */
	public long count(Class<?> cls, WhereBuilder whereBuilder) {
		try {
			return mDbUtils.count(Selector.from(cls).where(whereBuilder));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0l;
	}

	/**
	 * Drops the table mapped from tableClass; a failure is printed and the call simply returns.
	 */
	public void dropTable(Class<?> tableClass) {
		try {
			mDbUtils.dropTable(tableClass);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
