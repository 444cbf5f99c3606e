/*
 * Loads rows from the adConfigs, configurations and fonts tables for a batch of widget ids into a
 * LongSparseArray that the caller supplies, keyed by widget id. Each loader treats the keys
 * already in the map as the ids to fetch and splits batches above 999 keys into recursive calls.
 * It builds a SELECT with WHERE widgetId IN (?,...), binding one long per key, then maps each
 * cursor row by fixed column position. Ad configs and configurations replace the value at their
 * key, while fonts are appended to the list the caller placed there. The constructor hands the
 * database to the inserter and deleter objects the DAO exposes as fields.
 */
package app.storage;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.util.ContinuationHelper;
import app.storage.AdConfigInsertAdapter;
import app.converter.ButtonFillConverter;
import app.converter.ConfigInsertAdapter;
import app.converter.DateConverter;
import app.converter.HeaderAlignConverter;
import app.converter.StringListConverter;
import app.layout.TextAlign;
import app.widget.AdProvider;
import app.widget.HeaderAlign;
import app.widget.ItemBackgroundType;
import app.widget.LabelPosition;
import app.story.AdsConfigEntity;
import app.story.ConfigurationEntity;
import app.story.FontEntity;
import app.util.DurationFactory;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

import java.util.ArrayList;

public final class WidgetConfigDao extends CallAction {

    public final AdConfigInsertAdapter fontAdapter = new AdConfigInsertAdapter(0);
    public final DateConverter adConfigAdapter = new DateConverter();
    public final ConfigInsertAdapter fontConfigAdapter = new ConfigInsertAdapter();
    public final StringListConverter configAdapter = new StringListConverter();
    public final ContinuationHelper providerConverter = new ContinuationHelper(1);
    public final DurationFactory labelPositionConverter = new DurationFactory(1);
    public final HeaderAlignConverter headerAlignConverter = new HeaderAlignConverter(0);
    public final ButtonFillConverter buttonFillConverter = new ButtonFillConverter(0);

    /**
     * Every loader below runs its query on this database through DBUtil.query, and the constructor
     * also passes it to each helper.
     */
    public final StorifymeDatabase_Impl database;
    public final AdConfigInserter adConfigInserter;

    public final ConfigInserter configInserter;

    public final FontInserter fontInserter;
    public final ConfigDeleter configDeleter;

    /**
     * Each of the three inserters gets this DAO as well as the database, while the deleter gets
     * only the database. All four are built once here and live as long as the DAO.
     */
    public WidgetConfigDao(final StorifymeDatabase_Impl __db) {
        this.database = __db;
        this.adConfigInserter = new AdConfigInserter(this, __db);
        this.configInserter = new ConfigInserter(this, __db);
        this.fontInserter = new FontInserter(this, __db);
        this.configDeleter = new ConfigDeleter(__db);
    }

    /**
     * Fills _map in place and returns nothing: on entry its keys name the widget ids wanted, and
     * on return each key that has an adConfigs row holds the AdsConfigEntity built from it. An
     * empty map returns at once without querying.
     */
    public final void loadAdConfigs(final androidx.collection.LongSparseArray<AdsConfigEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }

        // SQLite's long-standing default allows at most 999 bound parameters per statement, so
        // larger batches are split. For example, 2500 keys become recursive calls on chunks of
        // 999, 999 and 502 keys, each of which takes the single-query path below.
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<AdsConfigEntity> _tmpInnerMap = new androidx.collection.LongSparseArray<AdsConfigEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                // Chunk entries start as null and the recursive call replaces those that have a
                // row. putAll then copies the whole chunk back over _map, so on this path a key
                // with no row ends up null even if the caller had put a value there.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                ++_tmpIndex;
                ++_mapIndex;
                if (_tmpIndex == 999) {
                    loadAdConfigs(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<AdsConfigEntity>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk, the 502 keys in the example above; without it, keys
            // past the last multiple of 999 would never be queried.
            if (_tmpIndex > 0) {
                loadAdConfigs(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        // Builds the statement text, for example three keys give "... IN (?,?,?)". The placeholder
        // count and the argument count passed to acquire both come from _inputSize, so they always
        // agree.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `widgetId`,`provider`,`startAdsAt`,`frequency`,`maxCount`,`enabled`,`adLabel`,`adLabelBackground`,`adLabelColor`,`allowAdSkip`,`minAutoAdvance`,`adLabelFontSize`,`adUnitPath` FROM `adConfigs` WHERE `widgetId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameters are numbered from 1, so the key at map index 0 binds to position 1,
        // index 1 to position 2, and so on.
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // The key column is looked up by name, and if it is absent the method returns with the
            // map unchanged. The entity columns use the fixed positions below.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "widgetId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions 0 to 12 follow the column order of the SELECT text above, so any change to
            // that list has to renumber these constants.
            final int _cursorIndexOfWidgetId = 0;
            final int _cursorIndexOfProvider = 1;
            final int _cursorIndexOfStartAdsAt = 2;
            final int _cursorIndexOfFrequency = 3;
            final int _cursorIndexOfMaxCount = 4;
            final int _cursorIndexOfEnabled = 5;
            final int _cursorIndexOfAdLabel = 6;
            final int _cursorIndexOfAdLabelBackground = 7;
            final int _cursorIndexOfAdLabelColor = 8;
            final int _cursorIndexOfAllowAdSkip = 9;
            final int _cursorIndexOfMinAutoAdvance = 10;
            final int _cursorIndexOfAdLabelFontSize = 11;
            final int _cursorIndexOfAdUnitPath = 12;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Guards against rows whose key is not in the map. When several rows share a
                // widgetId, the later one overwrites the earlier at put, so the last row read
                // wins.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpWidgetId;
                    _tmpWidgetId = _cursor.getLong(_cursorIndexOfWidgetId);
                    final String _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                    final AdProvider _tmp;
                    // NULL gives a null provider, and unrecognised text throws
                    // IllegalArgumentException. That exception escapes after the finally closes
                    // the cursor, leaving any keys already handled in this batch filled and the
                    // rest as they were.
                    if (_tmpProvider == null) {
                        _tmp = null;
                    } else {
                        switch (_tmpProvider) {
                            case "ADMANAGER":
                                _tmp = AdProvider.ADMANAGER;
                                break;
                            case "ADSENSE":
                                _tmp = AdProvider.ADSENSE;
                                break;
                            case "STORIFYME":
                                _tmp = AdProvider.STORIFYME;
                                break;
                            case "CUSTOM":
                                _tmp = AdProvider.CUSTOM;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmpProvider);
                        }
                    }
                    final int _tmpStartAdsAt;
                    _tmpStartAdsAt = _cursor.getInt(_cursorIndexOfStartAdsAt);
                    final int _tmpFrequency;
                    _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
                    final int _tmpMaxCount;
                    _tmpMaxCount = _cursor.getInt(_cursorIndexOfMaxCount);
                    final boolean _tmpEnabled;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
                    // Stored integers become booleans by comparing with zero, so 0 is false and 1
                    // or any other non-zero value is true. The same rule applies to allowAdSkip.
                    _tmpEnabled = _tmp_1 != 0;
                    final String _tmpAdLabel;
                    // isNull is checked before getString so that SQL NULL is kept as Java null in
                    // each optional text field.
                    if (_cursor.isNull(_cursorIndexOfAdLabel)) {
                        _tmpAdLabel = null;
                    } else {
                        _tmpAdLabel = _cursor.getString(_cursorIndexOfAdLabel);
                    }
                    final String _tmpAdLabelBackground;
                    if (_cursor.isNull(_cursorIndexOfAdLabelBackground)) {
                        _tmpAdLabelBackground = null;
                    } else {
                        _tmpAdLabelBackground = _cursor.getString(_cursorIndexOfAdLabelBackground);
                    }
                    final String _tmpAdLabelColor;
                    if (_cursor.isNull(_cursorIndexOfAdLabelColor)) {
                        _tmpAdLabelColor = null;
                    } else {
                        _tmpAdLabelColor = _cursor.getString(_cursorIndexOfAdLabelColor);
                    }
                    final boolean _tmpAllowAdSkip;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAllowAdSkip);
                    _tmpAllowAdSkip = _tmp_2 != 0;
                    final int _tmpMinAutoAdvance;
                    _tmpMinAutoAdvance = _cursor.getInt(_cursorIndexOfMinAutoAdvance);
                    final int _tmpAdLabelFontSize;
                    _tmpAdLabelFontSize = _cursor.getInt(_cursorIndexOfAdLabelFontSize);
                    final String _tmpAdUnitPath;
                    if (_cursor.isNull(_cursorIndexOfAdUnitPath)) {
                        _tmpAdUnitPath = null;
                    } else {
                        _tmpAdUnitPath = _cursor.getString(_cursorIndexOfAdUnitPath);
                    }
                    final AdsConfigEntity _item_1;
                    _item_1 = new AdsConfigEntity(_tmpWidgetId, _tmp, _tmpStartAdsAt, _tmpFrequency, _tmpMaxCount, _tmpEnabled, _tmpAdLabel, _tmpAdLabelBackground, _tmpAdLabelColor, _tmpAllowAdSkip, _tmpMinAutoAdvance, _tmpAdLabelFontSize, _tmpAdUnitPath);
                    // Replaces the placeholder value at this key with the entity built from the
                    // row.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Follows the same in-place contract as loadAdConfigs, but for the configurations table and
     * ConfigurationEntity. The keys in _map are the widget ids to load, matching rows replace
     * their values, and an empty map makes no query.
     */
    public final void loadConfigurations(final androidx.collection.LongSparseArray<ConfigurationEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }

        // The same 999-key split as in loadAdConfigs. Chunk values start null and are copied back
        // with putAll, so a key with no row ends up null on this path.
        if (_map.size() > 999) {
            androidx.collection.LongSparseArray<ConfigurationEntity> _tmpInnerMap = new androidx.collection.LongSparseArray<ConfigurationEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                ++_tmpIndex;
                ++_mapIndex;
                if (_tmpIndex == 999) {
                    loadConfigurations(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ConfigurationEntity>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadConfigurations(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        // The IN list gets one placeholder per key, and the query selects 51 columns, from
        // widgetId to modalBtnFill.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `widgetId`,`background`,`itemImgHeight`,`itemImgWidth`,`itemRadius`,`itemRadiusUnit`,`itemFontSize`,`itemColor`,`itemTextAlign`,`itemTitleShow`,`itemBorderWidth`,`itemBorderColor`,`itemBorderPadding`,`itemOverlayColor`,`itemOverlayOpacity`,`itemSeenOpacity`,`itemSeenBorderColor`,`itemSeenBorderWidth`,`itemMarkAsSeen`,`itemLiveLabel`,`itemLiveBackground`,`itemLiveColor`,`itemLiveLabelSize`,`itemLiveBorderWidth`,`itemLiveBorderColor`,`itemLiveLabelPosition`,`itemNewLabelShow`,`itemNewLabel`,`itemNewBackground`,`itemNewColor`,`itemNewLabelPosition`,`itemNewLabelSize`,`borderRadius`,`borderWidth`,`borderColor`,`title`,`showTitle`,`titleSize`,`titleColor`,`storyTextPosition`,`verticalSpacing`,`horizontalSpacing`,`itemsGap`,`headerBorderSize`,`headerBorderColor`,`headerAlign`,`modalBackground`,`modalBtnWidth`,`modalBtnHeight`,`modalBtnBackground`,`modalBtnFill` FROM `configurations` WHERE `widgetId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binds each map key as a long, starting at parameter 1 and in the map's key order.
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If the cursor has no widgetId column, nothing is read and the map keeps its current
            // values.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "widgetId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions 0 to 50 mirror the SELECT column list one for one, so reordering, adding
            // or removing a selected column requires matching changes here and in the constructor
            // call below.
            final int _cursorIndexOfWidgetId = 0;
            final int _cursorIndexOfBackground = 1;
            final int _cursorIndexOfItemImgHeight = 2;
            final int _cursorIndexOfItemImgWidth = 3;
            final int _cursorIndexOfItemRadius = 4;
            final int _cursorIndexOfItemRadiusUnit = 5;
            final int _cursorIndexOfItemFontSize = 6;
            final int _cursorIndexOfItemColor = 7;
            final int _cursorIndexOfItemTextAlign = 8;
            final int _cursorIndexOfItemTitleShow = 9;
            final int _cursorIndexOfItemBorderWidth = 10;
            final int _cursorIndexOfItemBorderColor = 11;
            final int _cursorIndexOfItemBorderPadding = 12;
            final int _cursorIndexOfItemOverlayColor = 13;
            final int _cursorIndexOfItemOverlayOpacity = 14;
            final int _cursorIndexOfItemSeenOpacity = 15;
            final int _cursorIndexOfItemSeenBorderColor = 16;
            final int _cursorIndexOfItemSeenBorderWidth = 17;
            final int _cursorIndexOfItemMarkAsSeen = 18;
            final int _cursorIndexOfItemLiveLabel = 19;
            final int _cursorIndexOfItemLiveBackground = 20;
            final int _cursorIndexOfItemLiveColor = 21;
            final int _cursorIndexOfItemLiveLabelSize = 22;
            final int _cursorIndexOfItemLiveBorderWidth = 23;
            final int _cursorIndexOfItemLiveBorderColor = 24;
            final int _cursorIndexOfItemLiveLabelPosition = 25;
            final int _cursorIndexOfItemNewLabelShow = 26;
            final int _cursorIndexOfItemNewLabel = 27;
            final int _cursorIndexOfItemNewBackground = 28;
            final int _cursorIndexOfItemNewColor = 29;
            final int _cursorIndexOfItemNewLabelPosition = 30;
            final int _cursorIndexOfItemNewLabelSize = 31;
            final int _cursorIndexOfBorderRadius = 32;
            final int _cursorIndexOfBorderWidth = 33;
            final int _cursorIndexOfBorderColor = 34;
            final int _cursorIndexOfTitle = 35;
            final int _cursorIndexOfShowTitle = 36;
            final int _cursorIndexOfTitleSize = 37;
            final int _cursorIndexOfTitleColor = 38;
            final int _cursorIndexOfStoryTextPosition = 39;
            final int _cursorIndexOfVerticalSpacing = 40;
            final int _cursorIndexOfHorizontalSpacing = 41;
            final int _cursorIndexOfItemsGap = 42;
            final int _cursorIndexOfHeaderBorderSize = 43;
            final int _cursorIndexOfHeaderBorderColor = 44;
            final int _cursorIndexOfHeaderAlign = 45;
            final int _cursorIndexOfModalBackground = 46;
            final int _cursorIndexOfModalBtnWidth = 47;
            final int _cursorIndexOfModalBtnHeight = 48;
            final int _cursorIndexOfModalBtnBackground = 49;
            final int _cursorIndexOfModalBtnFill = 50;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose key is not in the map are skipped; a repeated widgetId overwrites the
                // earlier entity.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpWidgetId;
                    _tmpWidgetId = _cursor.getLong(_cursorIndexOfWidgetId);
                    final String _tmpBackground;
                    if (_cursor.isNull(_cursorIndexOfBackground)) {
                        _tmpBackground = null;
                    } else {
                        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
                    }
                    final int _tmpItemImgHeight;
                    _tmpItemImgHeight = _cursor.getInt(_cursorIndexOfItemImgHeight);
                    final int _tmpItemImgWidth;
                    _tmpItemImgWidth = _cursor.getInt(_cursorIndexOfItemImgWidth);
                    final int _tmpItemRadius;
                    _tmpItemRadius = _cursor.getInt(_cursorIndexOfItemRadius);
                    final String _tmpItemRadiusUnit;
                    if (_cursor.isNull(_cursorIndexOfItemRadiusUnit)) {
                        _tmpItemRadiusUnit = null;
                    } else {
                        _tmpItemRadiusUnit = _cursor.getString(_cursorIndexOfItemRadiusUnit);
                    }
                    final int _tmpItemFontSize;
                    _tmpItemFontSize = _cursor.getInt(_cursorIndexOfItemFontSize);
                    final String _tmpItemColor;
                    if (_cursor.isNull(_cursorIndexOfItemColor)) {
                        _tmpItemColor = null;
                    } else {
                        _tmpItemColor = _cursor.getString(_cursorIndexOfItemColor);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfItemTextAlign)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfItemTextAlign);
                    }
                    // The text of the itemTextAlign column, or null, is passed unchanged to
                    // ItemBackgroundType.Companion.fromValue. The result goes into the
                    // ConfigurationEntity constructor in the itemTextAlign position.
                    ItemBackgroundType v = ItemBackgroundType.Companion.fromValue(_tmp);
                    final boolean _tmpItemTitleShow;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfItemTitleShow);
                    // Stored flags follow the zero test used throughout: 0 is false and any
                    // non-zero value is true. The same test applies to itemMarkAsSeen,
                    // itemNewLabelShow and showTitle.
                    _tmpItemTitleShow = _tmp_1 != 0;
                    final int _tmpItemBorderWidth;
                    _tmpItemBorderWidth = _cursor.getInt(_cursorIndexOfItemBorderWidth);
                    final String _tmpItemBorderColor;
                    if (_cursor.isNull(_cursorIndexOfItemBorderColor)) {
                        _tmpItemBorderColor = null;
                    } else {
                        _tmpItemBorderColor = _cursor.getString(_cursorIndexOfItemBorderColor);
                    }
                    final int _tmpItemBorderPadding;
                    _tmpItemBorderPadding = _cursor.getInt(_cursorIndexOfItemBorderPadding);
                    final String _tmpItemOverlayColor;
                    if (_cursor.isNull(_cursorIndexOfItemOverlayColor)) {
                        _tmpItemOverlayColor = null;
                    } else {
                        _tmpItemOverlayColor = _cursor.getString(_cursorIndexOfItemOverlayColor);
                    }
                    final int _tmpItemOverlayOpacity;
                    _tmpItemOverlayOpacity = _cursor.getInt(_cursorIndexOfItemOverlayOpacity);
                    final int _tmpItemSeenOpacity;
                    _tmpItemSeenOpacity = _cursor.getInt(_cursorIndexOfItemSeenOpacity);
                    final String _tmpItemSeenBorderColor;
                    if (_cursor.isNull(_cursorIndexOfItemSeenBorderColor)) {
                        _tmpItemSeenBorderColor = null;
                    } else {
                        _tmpItemSeenBorderColor = _cursor.getString(_cursorIndexOfItemSeenBorderColor);
                    }
                    final int _tmpItemSeenBorderWidth;
                    _tmpItemSeenBorderWidth = _cursor.getInt(_cursorIndexOfItemSeenBorderWidth);
                    final boolean _tmpItemMarkAsSeen;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfItemMarkAsSeen);
                    _tmpItemMarkAsSeen = _tmp_2 != 0;
                    final String _tmpItemLiveLabel;
                    if (_cursor.isNull(_cursorIndexOfItemLiveLabel)) {
                        _tmpItemLiveLabel = null;
                    } else {
                        _tmpItemLiveLabel = _cursor.getString(_cursorIndexOfItemLiveLabel);
                    }
                    final String _tmpItemLiveBackground;
                    if (_cursor.isNull(_cursorIndexOfItemLiveBackground)) {
                        _tmpItemLiveBackground = null;
                    } else {
                        _tmpItemLiveBackground = _cursor.getString(_cursorIndexOfItemLiveBackground);
                    }
                    final String _tmpItemLiveColor;
                    if (_cursor.isNull(_cursorIndexOfItemLiveColor)) {
                        _tmpItemLiveColor = null;
                    } else {
                        _tmpItemLiveColor = _cursor.getString(_cursorIndexOfItemLiveColor);
                    }
                    final int _tmpItemLiveLabelSize;
                    _tmpItemLiveLabelSize = _cursor.getInt(_cursorIndexOfItemLiveLabelSize);
                    final int _tmpItemLiveBorderWidth;
                    _tmpItemLiveBorderWidth = _cursor.getInt(_cursorIndexOfItemLiveBorderWidth);
                    final String _tmpItemLiveBorderColor;
                    if (_cursor.isNull(_cursorIndexOfItemLiveBorderColor)) {
                        _tmpItemLiveBorderColor = null;
                    } else {
                        _tmpItemLiveBorderColor = _cursor.getString(_cursorIndexOfItemLiveBorderColor);
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfItemLiveLabelPosition)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfItemLiveLabelPosition);
                    }
                    // Label positions for both the live label and, further down, the new label are
                    // converted from their stored text by LabelPosition.Companion.fromValue, with
                    // NULL passed through as null.
                    final LabelPosition _tmpItemLiveLabelPosition = LabelPosition.Companion.fromValue(_tmp_3);
                    final boolean _tmpItemNewLabelShow;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfItemNewLabelShow);
                    _tmpItemNewLabelShow = _tmp_4 != 0;
                    final String _tmpItemNewLabel;
                    if (_cursor.isNull(_cursorIndexOfItemNewLabel)) {
                        _tmpItemNewLabel = null;
                    } else {
                        _tmpItemNewLabel = _cursor.getString(_cursorIndexOfItemNewLabel);
                    }
                    final String _tmpItemNewBackground;
                    if (_cursor.isNull(_cursorIndexOfItemNewBackground)) {
                        _tmpItemNewBackground = null;
                    } else {
                        _tmpItemNewBackground = _cursor.getString(_cursorIndexOfItemNewBackground);
                    }
                    final String _tmpItemNewColor;
                    if (_cursor.isNull(_cursorIndexOfItemNewColor)) {
                        _tmpItemNewColor = null;
                    } else {
                        _tmpItemNewColor = _cursor.getString(_cursorIndexOfItemNewColor);
                    }
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfItemNewLabelPosition)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfItemNewLabelPosition);
                    }
                    final LabelPosition _tmpItemNewLabelPosition = LabelPosition.Companion.fromValue(_tmp_5);
                    final int _tmpItemNewLabelSize;
                    _tmpItemNewLabelSize = _cursor.getInt(_cursorIndexOfItemNewLabelSize);
                    final int _tmpBorderRadius;
                    _tmpBorderRadius = _cursor.getInt(_cursorIndexOfBorderRadius);
                    final int _tmpBorderWidth;
                    _tmpBorderWidth = _cursor.getInt(_cursorIndexOfBorderWidth);
                    final String _tmpBorderColor;
                    if (_cursor.isNull(_cursorIndexOfBorderColor)) {
                        _tmpBorderColor = null;
                    } else {
                        _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final boolean _tmpShowTitle;
                    final int _tmp_6;
                    _tmp_6 = _cursor.getInt(_cursorIndexOfShowTitle);
                    _tmpShowTitle = _tmp_6 != 0;
                    final int _tmpTitleSize;
                    _tmpTitleSize = _cursor.getInt(_cursorIndexOfTitleSize);
                    final String _tmpTitleColor;
                    if (_cursor.isNull(_cursorIndexOfTitleColor)) {
                        _tmpTitleColor = null;
                    } else {
                        _tmpTitleColor = _cursor.getString(_cursorIndexOfTitleColor);
                    }
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfStoryTextPosition)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfStoryTextPosition);
                    }
                    // storyTextPosition is converted with HeaderAlign.Companion.fromValue, while
                    // the headerAlign column further down uses TextAlign.Companion.fromValue. Each
                    // column is tied to its own converter type.
                    final HeaderAlign _tmpStoryTextPosition = HeaderAlign.Companion.fromValue(_tmp_7);
                    final int _tmpVerticalSpacing;
                    _tmpVerticalSpacing = _cursor.getInt(_cursorIndexOfVerticalSpacing);
                    final int _tmpHorizontalSpacing;
                    _tmpHorizontalSpacing = _cursor.getInt(_cursorIndexOfHorizontalSpacing);
                    final int _tmpItemsGap;
                    _tmpItemsGap = _cursor.getInt(_cursorIndexOfItemsGap);
                    final int _tmpHeaderBorderSize;
                    _tmpHeaderBorderSize = _cursor.getInt(_cursorIndexOfHeaderBorderSize);
                    final String _tmpHeaderBorderColor;
                    if (_cursor.isNull(_cursorIndexOfHeaderBorderColor)) {
                        _tmpHeaderBorderColor = null;
                    } else {
                        _tmpHeaderBorderColor = _cursor.getString(_cursorIndexOfHeaderBorderColor);
                    }
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfHeaderAlign)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfHeaderAlign);
                    }
                    final TextAlign _tmpHeaderAlign = TextAlign.Companion.fromValue(_tmp_8);
                    final String _tmpModalBackground;
                    if (_cursor.isNull(_cursorIndexOfModalBackground)) {
                        _tmpModalBackground = null;
                    } else {
                        _tmpModalBackground = _cursor.getString(_cursorIndexOfModalBackground);
                    }
                    final int _tmpModalBtnWidth;
                    _tmpModalBtnWidth = _cursor.getInt(_cursorIndexOfModalBtnWidth);
                    final int _tmpModalBtnHeight;
                    _tmpModalBtnHeight = _cursor.getInt(_cursorIndexOfModalBtnHeight);
                    final String _tmpModalBtnBackground;
                    if (_cursor.isNull(_cursorIndexOfModalBtnBackground)) {
                        _tmpModalBtnBackground = null;
                    } else {
                        _tmpModalBtnBackground = _cursor.getString(_cursorIndexOfModalBtnBackground);
                    }
                    final String _tmpModalBtnFill;
                    if (_cursor.isNull(_cursorIndexOfModalBtnFill)) {
                        _tmpModalBtnFill = null;
                    } else {
                        _tmpModalBtnFill = _cursor.getString(_cursorIndexOfModalBtnFill);
                    }
                    final ConfigurationEntity _item_1;
                    // The 51 values are passed in the same order as the selected columns, so the
                    // constructor's parameter order must keep matching the SELECT list.
                    _item_1 = new ConfigurationEntity(_tmpWidgetId, _tmpBackground, _tmpItemImgHeight, _tmpItemImgWidth, _tmpItemRadius, _tmpItemRadiusUnit, _tmpItemFontSize, _tmpItemColor, v, _tmpItemTitleShow, _tmpItemBorderWidth, _tmpItemBorderColor, _tmpItemBorderPadding, _tmpItemOverlayColor, _tmpItemOverlayOpacity, _tmpItemSeenOpacity, _tmpItemSeenBorderColor, _tmpItemSeenBorderWidth, _tmpItemMarkAsSeen, _tmpItemLiveLabel, _tmpItemLiveBackground, _tmpItemLiveColor, _tmpItemLiveLabelSize, _tmpItemLiveBorderWidth, _tmpItemLiveBorderColor, _tmpItemLiveLabelPosition, _tmpItemNewLabelShow, _tmpItemNewLabel, _tmpItemNewBackground, _tmpItemNewColor, _tmpItemNewLabelPosition, _tmpItemNewLabelSize, _tmpBorderRadius, _tmpBorderWidth, _tmpBorderColor, _tmpTitle, _tmpShowTitle, _tmpTitleSize, _tmpTitleColor, _tmpStoryTextPosition, _tmpVerticalSpacing, _tmpHorizontalSpacing, _tmpItemsGap, _tmpHeaderBorderSize, _tmpHeaderBorderColor, _tmpHeaderAlign, _tmpModalBackground, _tmpModalBtnWidth, _tmpModalBtnHeight, _tmpModalBtnBackground, _tmpModalBtnFill);
                    // Overwrites whatever the caller stored at this key, usually a null
                    // placeholder.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }


    /**
     * Unlike the other two loaders, the values here are lists that the caller must create
     * beforehand: each matching font row is appended to the list at its widget id. A widget with
     * three font rows gains three entries, and elements already in the list are kept, so loading
     * the same list twice duplicates them.
     */
    public final void loadFonts(final androidx.collection.LongSparseArray<ArrayList<FontEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }

        if (_map.size() > 999) {
            LongSparseArray<ArrayList<FontEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<FontEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            while (_mapIndex < _map.size()) {
                // Chunks carry the caller's own list objects rather than null placeholders. Rows
                // appended during the recursive call therefore land directly in those lists, which
                // is why this path needs no putAll back into _map.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                ++_tmpIndex;
                ++_mapIndex;
                if (_tmpIndex == 999) {
                    loadFonts(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<FontEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the final partial chunk; for example, 1200 keys give one chunk of 999 and
            // then this call with 201.
            if (_tmpIndex > 0) {
                loadFonts(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects only the five columns FontEntity takes, filtered by the same IN list of widget
        // ids.
        _stringBuilder.append("SELECT `widgetId`,`configProperty`,`type`,`family`,`fontId` FROM `fonts` WHERE `widgetId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // A missing widgetId column ends the load without appending anything.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "widgetId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions 0 to 4 match the SELECT order: widgetId, configProperty, type, family and
            // fontId.
            final int _cursorIndexOfWidgetId = 0;
            final int _cursorIndexOfConfigProperty = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfFamily = 3;
            final int _cursorIndexOfFontId = 4;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // get returns null both for ids not in the map and for ids whose value is null, so
                // rows for either are skipped. A list must therefore already be present for fonts
                // to be collected.
                final ArrayList<FontEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final long _tmpWidgetId;
                    _tmpWidgetId = _cursor.getLong(_cursorIndexOfWidgetId);
                    final String _tmpConfigProperty;
                    if (_cursor.isNull(_cursorIndexOfConfigProperty)) {
                        _tmpConfigProperty = null;
                    } else {
                        _tmpConfigProperty = _cursor.getString(_cursorIndexOfConfigProperty);
                    }
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpFamily;
                    if (_cursor.isNull(_cursorIndexOfFamily)) {
                        _tmpFamily = null;
                    } else {
                        _tmpFamily = _cursor.getString(_cursorIndexOfFamily);
                    }
                    final String _tmpFontId;
                    if (_cursor.isNull(_cursorIndexOfFontId)) {
                        _tmpFontId = null;
                    } else {
                        _tmpFontId = _cursor.getString(_cursorIndexOfFontId);
                    }
                    final FontEntity _item_1;
                    _item_1 = new FontEntity(_tmpWidgetId, _tmpConfigProperty, _tmpType, _tmpFamily, _tmpFontId);
                    // Rows are appended in cursor order, and no ORDER BY is given, so the order of
                    // fonts within a widget's list follows whatever order the query returns.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
