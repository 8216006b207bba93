/*
 * Declares the Room operations on the servers table: reads by id, reads of the whole table ordered
 * by sortNumber (as a list or as an observable stream), and inserts, updates and deletes.
 */
package io.legado.app.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.legado.app.data.entities.Server;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface ServerDao {
    @Delete
    void delete(Server... servers);

    @Query("delete from servers where id = :id")
    void delete(long id);

    /**
     * Removes every row whose id is negative and leaves ids of zero and above untouched.
     */
    @Query("delete from servers where id < 0")
    void deleteDefault();

    /**
     * The implementation returns null when no row has this id.
     */
    @Query("select * from servers where id = :id")
    Server get(long id);

    @Query("select * from servers order by sortNumber")
    List<Server> getAll();

    /**
     * Inserting a server whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Server... servers);

    @Query("select * from servers order by sortNumber")
    Flow<List<Server>> observeAll();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Server... servers);
}
