/*
 * Generic pass-through over a greenDAO AbstractDao for entity T and key K, where each method
 * forwards one call. The list methods use the InTx variants, so a whole list runs in one
 * transaction.
 */
package app.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 数据库操作封装
 * @param <T> entity类型
 * @param <K> 主键类型
 */
public class DaoWrapper<T, K> {

    private AbstractDao<T, K> dao;

    /**
     * Takes a raw AbstractDao, so its entity and key types are not checked against T and K.
     */
    public DaoWrapper(AbstractDao dao) {
        this.dao = dao;
    }

    public void delete(T entity) {
        dao.delete(entity);
    }

    public void deleteList(List<T> entities) {
        dao.deleteInTx(entities);
    }

    public void clear() {
        dao.deleteAll();
    }

    public T load(K id) {
        return dao.load(id);
    }

    /**
     * where is a clause appended to the DAO's own SELECT, and selectArgs fill its ? placeholders.
     */
    public List<T> query(String where, String... selectArgs) {
        return dao.queryRaw(where, selectArgs);
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    /**
     * Runs the full SQL on the underlying database with no bind arguments; the caller must close
     * the returned Cursor.
     */
    public Cursor rawQuery(String sql) {
        return dao.getDatabase().rawQuery(sql, null);
    }

    public void insert(T entity) {
        dao.insert(entity);
    }

    public void insertList(List<T> entity) {
        dao.insertInTx(entity);
    }

    public void insertOrReplace(T entity) {
        dao.insertOrReplace(entity);
    }

    public void saveAll(List<T> entities) {
        dao.insertOrReplaceInTx(entities);
    }

    /**
     * Same as insertOrReplace, but returns the row ID that greenDAO reports.
     */
    public long save(T entity) {
        return dao.insertOrReplace(entity);
    }

    public void update(T entity) {
        dao.update(entity);
    }

    public void updateAll(List<T> list) {
        dao.updateInTx(list);
    }
}
