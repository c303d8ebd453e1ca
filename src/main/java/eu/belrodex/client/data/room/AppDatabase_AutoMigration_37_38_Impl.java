/*
 * Room migration from schema 37 to 38 that adds a nullable integer extraUserId column to users.
 */
package eu.belrodex.client.data.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class AppDatabase_AutoMigration_37_38_Impl extends Migration {
  public AppDatabase_AutoMigration_37_38_Impl() {
    super(37, 38);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rows receive NULL in the new column, so no data copy is needed.
    db.execSQL("ALTER TABLE `users` ADD COLUMN `extraUserId` INTEGER DEFAULT NULL");
  }
}
