/*
 * Holds the list of FIFA editions for a selection screen, plus which tab is selected. The list
 * comes from a Room query over table fifa, sorted by fifa_name descending, and is exposed as
 * fifaItemsLiveData. fifaItems is a separate MutableLiveData seeded once in the constructor.
 */
package app.pool.ui2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.data.json.FifaQueryCallable;
import app.data.json.FootballDaoImpl;
import app.data.json.SelectorRepository;
import app.data.model.FifaClub;

import java.util.ArrayList;
import java.util.List;

public class FifaListViewModel extends AndroidViewModel {
	public MutableLiveData<List<FifaClub>> fifaItems = new MutableLiveData<>();
	public LiveData<List<FifaClub>> fifaItemsLiveData;
	public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

	public FifaListViewModel(Application app) {
		super(app);
		SelectorRepository repository = SelectorRepository.getInstance(app);
		FootballDaoImpl dao = (FootballDaoImpl)repository.dao;
		RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM fifa ORDER BY fifa_name DESC", 0);
		// Room's tracking LiveData re-runs the query whenever table fifa changes while it is
		// observed, and holds no value before that.
		fifaItemsLiveData = dao.database.getInvalidationTracker().createLiveData(new String[]{"fifa"}, false, new FifaQueryCallable(dao, sql));
		List<FifaClub> value = fifaItemsLiveData.getValue();
		// getValue is normally null this early, so fifaItems starts as an empty list rather than
		// null.
		value = value == null ? new ArrayList<>() : value;
		fifaItems.setValue(value);
		selectedTab.setValue(1);
	}

	public static FifaClub createAllItem() {
		// Label-only entry with null fields; TeamsViewModel.loadFilters puts it at position 0 of
		// its FIFA list.
		return new FifaClub("All FIFAs", null, null);
	}
}
