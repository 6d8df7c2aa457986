/*
 * Exercises the Room layer through two entry points: the app-wide DatabaseManager, which has to be
 * initialised with the application before getDatabase is called, and a TrackUIDatabase built
 * directly with Room. The first test takes a scan record DAO through insert, a read-back of every
 * column, a duplicate-key insert, an update, an ordered listing and a delete. The second test
 * round-trips a task whose tags list mixes a string and a number. Every DAO call goes through
 * offMain, so it runs on a worker thread while the test waits.
 */
package com.garrilix.mvvm.room

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.garrilix.mvvm.room.entity.ScanRecordEntity
import com.garrilix.mvvm.room.entity.TaskEntity
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.ralrolio.room.database.TrackUIDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RoomSliceTest {
    /** Room refuses queries on the main thread, as the app's callers know: run each off it. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun scanRecordsStoreUpdateListAndDeleteThroughDatabaseManager() {
        DatabaseManager.init(RuntimeEnvironment.getApplication())
        val dao = DatabaseManager.getDatabase().scanRecordDao()
        val first = ScanRecordEntity(2, "user-1", "face.jpg", "back.jpg", 1, 2, 90, 180, 3, 4, 1, 0)
        val second = ScanRecordEntity(5, "user-2", "f2.jpg", "b2.jpg", 0, 0, 0, 0, 0, 0, 0, 0)
        first.name = "张三"
        first.idNumber = "110101"

        // An id of 0 gets a new row id; a nonzero id is stored as given.
        val ids = offMain { dao.insert(first) + dao.insert(second.also { it.id = 40 }) }
        assertEquals(listOf(1L, 40L), ids)

        val stored = offMain { dao.getById(1) }!!
        assertEquals("user-1", stored.mUserId)
        assertEquals("张三", stored.name)
        assertEquals("110101", stored.idNumber)
        // The first constructor argument (2) is type, and the rest follow in constructor order, so
        // a wrongly mapped column shows up here as a mismatch.
        assertEquals(listOf(2, 1, 2, 90, 180, 3, 4, 1, 0), with(stored) {
            listOf(type, faceStatus, backStatus, confidence, height, faceCount, backCount, ocrFlag, verifyFlag)
        })
        assertEquals(first.time, stored.time)

        // A second insert under a taken id aborts.
        assertThrows(Exception::class.java) { offMain { dao.insert(second) } }.let {
            assertEquals(SQLiteConstraintException::class.java, it.cause!!.javaClass)
        }

        stored.name = "李四"
        stored.verifyFlag = 1
        offMain { dao.update(stored) }
        assertEquals("李四", offMain { dao.getById(1) }!!.name)

        // Newest id first.
        assertEquals(listOf(40, 1), offMain { dao.getAll() }.map { it.id })

        // Delete matches on primary key alone, so a blank entity that carries only id 40 removes
        // the row inserted as second.
        offMain { dao.delete(ScanRecordEntity().also { it.id = 40 }) }
        assertEquals(listOf(1), offMain { dao.getAll() }.map { it.id })
        assertNull(offMain { dao.getById(40) })
    }

    @Test
    fun taskWrittenAndReadThroughTrackUIDatabase() {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TrackUIDatabase::class.java, "track_ui.db").build()
        val task = TaskEntity().apply {
            title = "喝水"
            description = "每天八杯"
            createdAt = 1_700_000_000_000
            tags = listOf("health", 3.0)
        }
        assertEquals(listOf(1L), offMain { db.taskDao().insert(task) })
        val read = offMain { db.taskDao().getAll() }.single()
        assertEquals(1, read.id)
        assertEquals("喝水", read.title)
        assertEquals("每天八杯", read.description)
        assertEquals(1_700_000_000_000, read.createdAt)
        assertEquals(listOf("health", 3.0), read.tags)
        db.close()
    }
}
