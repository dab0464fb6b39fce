/*
 * Backs editing of one team: its ratings as SquadItems, its pool links as TeamPoolItems, and FIFA
 * and league lists to choose from. Methods other than the constructor call the repository on the
 * calling thread and report through postValue. saveAll writes the team first, then ratings, then
 * pool links. Afterwards it copies the new ids back and clears the dirty and changed flags.
 */
package app.pool.ui2;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.json.SelectorRepository;
import app.data.model.FifaClub;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.TeamPoolItem;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TeamSelectViewModel extends AndroidViewModel {
	public MutableLiveData<Team> currentTeam = new MutableLiveData<>();
	public MutableLiveData<List<SquadItem>> teamItems = new MutableLiveData<>();
	public MutableLiveData<LoadResult> saveResult = new MutableLiveData<>();
	public MutableLiveData<List<TeamPoolItem>> pools = new MutableLiveData<>();
	public MutableLiveData<LoadResult> deleteResult = new MutableLiveData<>();
	public MutableLiveData<Boolean> savedFlag = new MutableLiveData<>();
	public MutableLiveData<Boolean> editable = new MutableLiveData<>();
	public MutableLiveData<Boolean> loading = new MutableLiveData<>();

	public MutableLiveData<List<FifaClub>> fifaItems = new MutableLiveData<>();
	public MutableLiveData<List<TeamBundle>> leagueItems = new MutableLiveData<>();
	public MutableLiveData<FifaClub> selectedFifa = new MutableLiveData<>();
	public MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();
	public MutableLiveData<List<Team>> filterResults = new MutableLiveData<>();
	public SelectorRepository repository;

	/**
	 * Appends to the list already held by pools and mutates it in place; a new list is
	 * made only when none is set yet.
	 */
	public final List<TeamPoolItem> appendPool(TeamPoolItem item) {
		List<TeamPoolItem> poolList = pools.getValue();
		if(poolList == null) {
			poolList = new ArrayList<>();
		}
		poolList.add(item);
		return poolList;
	}

	public boolean isSaved() {
		// A null savedFlag counts as not saved.
		return savedFlag.getValue() != null ? savedFlag.getValue() : false;
	}

	public TeamSelectViewModel(Application app) {
		super(app);
		repository = SelectorRepository.getInstance(app);

		// Gives the flags defined starting values so observers never read null.
		this.savedFlag.setValue(false);
		this.editable.setValue(true);
		this.loading.setValue(false);
		this.deleteSuccess.setValue(false);

		// Fetches the FIFA list on a one-off thread; shutdown lets the queued task finish and then
		// lets the thread end.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> fifaItems.postValue(repository.getAllFifas()));
		executor.shutdown();
	}

	public void addPools(long[] poolIds) {
		// With no ids this empty list is posted, replacing pools; otherwise teamPools ends up as
		// the list appendPool returns, holding the new items.
		List<TeamPoolItem> teamPools = new ArrayList<>();

		for (long id : poolIds) {
			Pool pool = repository.getPoolById(id);
			// Team id 0 marks a link not yet tied to a team; saveAll puts in the team's id before
			// saving it.
			PoolTeam poolTeam = new PoolTeam(pool.getId(), 0L);
			TeamPoolItem item = new TeamPoolItem();
			item.setPoolTeam(poolTeam);
			item.setPool(pool);
			teamPools = appendPool(item);
		}
		pools.postValue(teamPools);
		loading.postValue(true);

	}

	public void removeTeam(SquadItem pti) {
		// The list is changed in place and the same list is re-posted so observers are notified; a
		// null list is posted as null.
		List<SquadItem> teams = teamItems.getValue();
		if(teams != null)
			teams.remove(pti);

		teamItems.postValue(teams);
	}

	public void deleteSelected() {
		Team team = currentTeam.getValue();
		// A null team, or one with id 0 or less, has no row to delete and counts as deleted. A
		// constraint failure posts false, and a delete count of 0 posts nothing.
		if (team != null && team.getId() > 0) {
			try {
				if (repository.deleteTeams(team) > 0) {
					deleteSuccess.postValue(true);
				}
			} catch (SQLiteConstraintException sce) {
				deleteSuccess.postValue(false);
			}
		} else {
			deleteSuccess.postValue(true);
		}
	}

	public void search(String searchString) {
		// The text is wrapped in % wildcards, so "ars" is passed as "%ars%".
		filterResults.postValue(repository.searchTeams("%" + searchString + "%", 10));
	}

	public void saveAll(List<SquadItem> changesToSave, List<SquadItem> delete, List<TeamPoolItem> poolTeams, List<TeamPoolItem> removedTeams) {
		Team team = currentTeam.getValue();

		if (team == null) {
			team = new Team("", "", "");
		}
		// An id of 0 or less means the team is not stored yet; saveTeam's return becomes its id,
		// so the ratings and links below can refer to it.
		if (team.getId() <= 0L) {
			team.setTeamId(repository.saveTeam(team));
		} else if (team.isChanged()) {
			repository.updateTeams(team);
		}

		List<TeamRating> inserts = new ArrayList<>();
		List<TeamRating> updates = new ArrayList<>();
		List<TeamRating> deletions = new ArrayList<>();
		for (SquadItem ti : changesToSave) {
			TeamRating stats = ti.getTeamRating();
			// Ratings not yet tied to a team get the team id, which was just assigned above for a
			// new team.
			if (stats.getTeamId() <= 0L) {
				stats.setTeamId(team.getId());
			}
			/**
			 * New items, put in insert list
			 */
			if (stats.getId() <= 0L) {
				inserts.add(stats);
			} else /**
			 * Changed items, put in update list
			 */ if (stats.isDirty()) {
				updates.add(stats);
			}
		}

		/**
		 * Marked for removal items, put in delete list
		 */
		for (SquadItem del : delete) {
			TeamRating stats = del.getTeamRating();
			deletions.add(stats);
		}
		/**
		 * Update database
		 */
		List<Long> newInsertIds = repository.saveTeamStats(inserts.toArray(new TeamRating[0]));
		repository.updateTeamStats(updates.toArray(new TeamRating[0]));
		repository.deleteTeamStats(deletions.toArray(new TeamRating[0]));

		List<PoolTeam> teamsToSave = new ArrayList<>();
		List<PoolTeam> teamsToDelete = new ArrayList<>();
		for(TeamPoolItem item : poolTeams) {
			PoolTeam ft = item.getPoolTeam();
			// Links made by addPools carry team id 0 and receive the team's id here.
			if(ft.getTeamId() <= 0) {
				ft.setTeamId(team.getId());
			}
			teamsToSave.add(ft);
		}

		for(TeamPoolItem item : removedTeams) {
			teamsToDelete.add(item.getPoolTeam());
		}

		// ids is paired with teamsToSave by index in the last loop, the same way as newInsertIds.
		List<Long> ids = repository.saveTeamLinks(teamsToSave.toArray(new PoolTeam[0]));
		repository.deleteTeamLinks(teamsToDelete.toArray(new PoolTeam[0]));

		currentTeam.postValue(team);
		savedFlag.postValue(true);
		// Clearing changed means the next saveAll calls updateTeams only after a further change.
		team.setChanged(false);
		for (int i = 0; i < inserts.size(); i++) {
			TeamRating ps = inserts.get(i);
			ps.setId(newInsertIds.get(i));
			ps.setDirty(false);
		}

		/**
		 * Set modified entities to non-dirty
		 */
		for (TeamRating ps : updates) {
			ps.setDirty(false);
		}

		for(int i=0; i < teamsToSave.size(); i++) {
			PoolTeam ft = teamsToSave.get(i);
			ft.setPoolTeamId(ids.get(i));
			ft.setChanged(false);
		}

		// Ends the loading state that addPools started.
		loading.postValue(false);
	}
}
