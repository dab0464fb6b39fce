package app.pool.ui2;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import c.q.a;
import c.q.s;

import app.data.json.SelectorRepository;
import app.data.model.FifaClub;
import app.data.model.FifaTeam;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.ClubItem;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Holds the state of the team edit screen and persists edits to teams, ratings and pool links.
 */
public class TeamSelectViewModel extends a {
	public s<Team> currentFilter = new s<>();
	public s<List<SquadItem>> teamItems = new s<>();
	public s<LoadResult> saveResult = new s<>();
	public s<List<ClubItem>> selectedFifaTeams = new s<>();
	public s<LoadResult> deleteResult = new s<>();
	public s<Boolean> savedFlag = new s<>();
	public s<Boolean> editable = new s<>();
	public s<Boolean> loading = new s<>();

	public s<List<FifaClub>> fifaItems = new s<>();
	public s<List<TeamBundle>> leagueItems = new s<>();
	public s<FifaClub> selectedFifa = new s<>();
	public s<Boolean> deleteSuccess = new s<>();
	public s<List<Team>> filterResults = new s<>();
	public SelectorRepository repository;

	/**
	 * Appends to the list already held by selectedFifaTeams and mutates it in place; a new list is
	 * made only when none is set yet.
	 */
	public final List<ClubItem> appendFifaTeam(ClubItem item) {
		List<ClubItem> teamList = selectedFifaTeams.d();
		if(teamList == null) {
			teamList = new ArrayList<>();
		}
		teamList.add(item);
		return teamList;
	}

	public boolean isSaved() {
		// An unset flag counts as not saved.
		return savedFlag.d() != null ? savedFlag.d() : false;
	}

	public TeamSelectViewModel(Application app) {
		super(app);
		repository = SelectorRepository.getInstance(app);

		this.savedFlag.l(false);
		this.editable.l(true);
		this.loading.l(false);
		this.deleteSuccess.l(false);

		// The FIFA list is loaded off the main thread and posted back when it is ready.
		Executors.newSingleThreadExecutor().execute(() -> fifaItems.i(repository.getAllFifas()));
	}

	public void selectFifaTeams(long[] teams) {
		List<ClubItem> selectedTeams = new ArrayList<>();

		for (long id : teams) {
			FifaTeam fifaTeam = repository.getFifaLinkById(id);
			// Each new link starts with team id 0, which saveAll later replaces with the saved
			// team's id.
			PoolTeam poolTeam = new PoolTeam(fifaTeam.getId(), 0L);
			ClubItem item = new ClubItem();
			item.setPoolTeam(poolTeam);
			item.setClub(fifaTeam);
			selectedTeams = appendFifaTeam(item);
		}
		selectedFifaTeams.i(selectedTeams);
		loading.i(true);

	}

	public void removeTeam(SquadItem pti) {
		List<SquadItem> teams = teamItems.d();
		if(teams != null)
			teams.remove(pti);

		// The same list instance is posted again so observers receive a change notification.
		teamItems.i(teams);
	}

	public void deleteSelected() {
		Team team = currentFilter.d();
		// Team ids of 0 or less were never stored, so there is nothing to delete and the call
		// reports success directly.
		if (team != null && team.getId() > 0) {
			try {
				if (repository.insertTeams(team) > 0) {
					deleteSuccess.i(true);
				}
			} catch (SQLiteConstraintException sce) {
				deleteSuccess.i(false);
			}
		} else {
			deleteSuccess.i(true);
		}
	}

	public void search(String searchString) {
		// The term is wrapped in wildcards for a substring match, and at most 10 results are asked
		// for.
		filterResults.i(repository.searchTeams("%" + searchString + "%", 10));
	}

	public void saveAll(List<SquadItem> changesToSave, List<SquadItem> delete, List<ClubItem> poolTeams, List<ClubItem> removedTeams) {
		Team team = currentFilter.d();

		if (team == null) {
			// With no current team, a blank one is created and then stored as new by the branch
			// below.
			team = new Team("", "", "");
		}
		// Saving the team first gives it a real id, which the ratings and links below take over
		// when theirs is 0 or less.
		if (team.getId() <= 0L) {
			team.setTeamId(repository.saveTeam(team));
		} else if (team.isChanged()) {
			repository.deleteTeams(team);
		}

		List<TeamRating> inserts = new ArrayList<>();
		List<TeamRating> updates = new ArrayList<>();
		List<TeamRating> deletions = new ArrayList<>();
		for (SquadItem ti : changesToSave) {
			TeamRating stats = ti.getTeamInfo();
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
			TeamRating stats = del.getTeamInfo();
			deletions.add(stats);
		}
		/**
		 * Update database
		 */
		List<Long> newInsertIds = repository.saveTeamStats(inserts.toArray(new TeamRating[0]));
		repository.deleteTeamStats(updates.toArray(new TeamRating[0]));
		repository.insertTeamStats(deletions.toArray(new TeamRating[0]));

		List<PoolTeam> teamsToSave = new ArrayList<>();
		List<PoolTeam> teamsToDelete = new ArrayList<>();
		for(ClubItem item : poolTeams) {
			PoolTeam ft = item.getPoolTeam();
			if(ft.getTeamId() <= 0) {
				ft.setTeamId(team.getId());
			}
			teamsToSave.add(ft);
		}

		for(ClubItem item : removedTeams) {
			teamsToDelete.add(item.getPoolTeam());
		}

		List<Long> ids = repository.saveTeamLinks(teamsToSave.toArray(new PoolTeam[0]));
		repository.insertTeamLinks(teamsToDelete.toArray(new PoolTeam[0]));

		// Flags are cleared only after every repository call has returned; a failure leaves items
		// dirty, so a later save can retry them.
		currentFilter.i(team);
		savedFlag.i(true);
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
			// Relies on saveTeamLinks returning one id per link, in input order.
			ft.setPoolTeamId(ids.get(i));
			ft.setChanged(false);
		}

		loading.i(false);
	}
}
