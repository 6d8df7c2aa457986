/*
 * Declares varargs task insertion returning ids, and a read of every task.
 */
package unnamed;

import com.garrilix.mvvm.room.entity.TaskEntity;

import java.util.List;

/**
 * 任务DAO
 */
public interface TaskDao {
  List<Long> insert(TaskEntity... tasks);

  List<TaskEntity> getAll();
}
