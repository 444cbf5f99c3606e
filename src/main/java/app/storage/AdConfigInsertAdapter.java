/*
 * Room insertion adapter that writes one AdsConfigEntity as a row of adConfigs by binding its
 * thirteen fields, in column order, to an INSERT OR REPLACE statement. Nullable strings become SQL
 * NULL, booleans become 1 or 0, and the provider enum is stored as its constant name.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

import app.story.AdsConfigEntity;
import app.model.AdProvider;

public final class AdConfigInsertAdapter extends EntityInsertionAdapter<AdsConfigEntity> {
  public final DaoRegistry daoRegistry;

  public AdConfigInsertAdapter(DaoRegistry registry, StorifymeDatabase_Impl database) {
    super(database);
    this.daoRegistry = registry;
  }

  /**
   * OR REPLACE makes SQLite delete any existing row that conflicts on a unique or primary key
   * before inserting, so saving the same config again overwrites it instead of failing.
   */
  @Override
  public String createQuery() { return "INSERT OR REPLACE INTO `adConfigs` (`widgetId`,`provider`,`startAdsAt`,`frequency`,`maxCount`,`enabled`,`adLabel`,`adLabelBackground`,`adLabelColor`,`allowAdSkip`,`minAutoAdvance`,`adLabelFontSize`,`adUnitPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"; }

  /**
   * Placeholder indexes are 1-based and must follow the column order in createQuery, so adding a
   * column means changing both.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, AdsConfigEntity value) {
    stmt.bindLong(1, value.widgetId);
    if (value.provider == null) {
      stmt.bindNull(2);
    } else {
      AdProvider provider = value.provider;
      String providerName;
      if (provider == null) {
        providerName = null;
      } else {
        // Each known constant is stored as its name, e.g. ADSENSE becomes "ADSENSE"; a constant
        // outside these four throws rather than writing an unmapped value.
        switch(provider) {
          case STORIFYME:
            providerName = "STORIFYME";
            break;
          case ADMANAGER:
            providerName = "ADMANAGER";
            break;
          case ADSENSE:
            providerName = "ADSENSE";
            break;
          case CUSTOM:
            providerName = "CUSTOM";
            break;
          default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value.provider);
        }
      }
      stmt.bindString(2, providerName);
    }
    stmt.bindLong(3, value.startAdsAt);
    stmt.bindLong(4, value.frequency);
    stmt.bindLong(5, value.maxCount);
    // SQLite has no boolean type, so true is stored as 1 and false as 0, and readers must compare
    // against those numbers.
    int enabled = value.enabled ? 1 : 0;
    stmt.bindLong(6, enabled);
    if (value.adLabel == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.adLabel);
    }
    if (value.adLabelBackground == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.adLabelBackground);
    }
    if (value.adLabelColor == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.adLabelColor);
    }
    int allowAdSkip = value.allowAdSkip ? 1 : 0;
    stmt.bindLong(10, allowAdSkip);
    stmt.bindLong(11, value.minAutoAdvance);
    stmt.bindLong(12, value.adLabelFontSize);
    if (value.adUnitPath == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.adUnitPath);
    }
  }
}
