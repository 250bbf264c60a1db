/*
 * Turns ExoPlayer callbacks into VigoDelegate calls and reports the format of the selected track.
 * The listener from getListener reads and updates flags on the VigoSession (old_state,
 * play_when_ready, first_time_buf, first_time_ready, first_track_selection), so each callback's
 * output depends on which callbacks came earlier. onIsLoadingChanged also updates counters on Vigo
 * that every session shares. check_format is reached from track changes and scans the selected
 * track group for a format whose sample rate fits the content type. Every path returns at once
 * while config.fatalError is set.
 */
package vigo.sdk;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

import vigo.sdk.content.ContentType;
import vigo.sdk.utils.MutablePair;

public class PlayerEventsHandler {

    /**
     * The listener captures both the player and the session. Most callbacks take the player from
     * session.get_player(), but onPlayWhenReadyChanged uses the captured player argument.
     */
    public static VigoListener getListener(Player player, VigoSession session) {
        return new VigoListener() {
	public void onTracksInfoChanged(TracksInfo tracksInfo) {
	    if(config.fatalError)
		return;
	    if(session != null) {
		Log.d(TAG, "onTracksChanged: first_track_selection: " + session.first_track_selection);
		// When first_track_selection is true the format check is skipped, and the flag is then
		// cleared. So only track changes after the first one reach check_format.
		if (!session.first_track_selection && config.svcidContentTypes != null) {
		    check_format(player, config.svcidContentTypes.determineType(session.svcid), session.delegate);

		}
		session.first_track_selection = false;
	    } else Log.d(TAG, "onTracksChanged:  session == null");
	}


	@Override
	public void onPlaybackStateChanged(int old_state) {
	    if(config.fatalError)
		return;
	    if(session != null) {
		// The int argument is the state just reported. session.old_state still holds the previous
		// one until it is overwritten at the end of this method.
		Log.d(TAG, "onPlayerStateChanged: " + VigoSession.get_player_state_name_exo2(old_state) +
			" playWhenReady = " + session.play_when_ready);
		Player player = session.get_player();
		VigoDelegate delegate = session.delegate;
		if(player != null && delegate != null)
		    switch(old_state) {
			case Player.STATE_READY:
			    // A buffering-end pair is sent only when READY directly follows BUFFERING. For
			    // example, IDLE to READY reports nothing.
			    if(Player.STATE_BUFFERING == session.old_state) {
				delegate.onBufferingUpdate(player.getBufferedPercentage(), player.getDuration(), player.getCurrentPosition());
				delegate.onBufferingEnd(player.getDuration(), player.getCurrentPosition());
			    }
			    session.first_time_ready = false;
			    break;

			case Player.STATE_BUFFERING:

			    // The start event fires only on entering buffering, so repeated BUFFERING reports
			    // send no second start.
			    if(Player.STATE_BUFFERING != session.old_state)
				delegate.onBufferingStart(player.getDuration(), player.getCurrentPosition());

			    if(session.play_when_ready)
				delegate.onResumePlayback(player.getDuration(), player.getCurrentPosition(), false);
			    else {
				// The first buffering while paused sends no pause event, and later ones do.
				// first_time_buf is cleared either way on this path.
				if (!session.first_time_buf)
				    delegate.onPausePlayback(player.getDuration(), player.getCurrentPosition());
				session.first_time_buf = false;
			    }
			    break;

			case Player.STATE_ENDED:
			    delegate.onPausePlayback(player.getDuration(), player.getCurrentPosition());
			    break;

			case Player.STATE_IDLE:
			    // Returning to IDLE zeroes the remembered duration, position and percentage, so
			    // the next discontinuity compares against position 0.
			    session.last_duration = 0;
			    session.last_position = 0;
			    session.last_percentage = 0;
			    break;

			default:
			    break;
		    }
		else Log.d(TAG, "onPlayerStateChanged: player is empty!!!");
		session.old_state = old_state;
	    } else Log.d(TAG, "onPlayerStateChanged:  session == null state = " + old_state);
	}

	@Override
	public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
	    if(config.fatalError)
		return;
	    Log.d(TAG, "onPlayWhenReadyChanged:" + "playWhenReady = " + playWhenReady + " reason = " + reason);
	    if(session != null && session.delegate != null && player != null) {
		VigoDelegate delegate = session.delegate;
		// Stored so that a later BUFFERING state can choose between resume and pause without this
		// callback.
		session.play_when_ready = playWhenReady;
		if(session.play_when_ready) {
		    delegate.onResumePlayback(player.getDuration(), player.getCurrentPosition(), false);
		    if(session.first_time_buf || session.first_time_ready) {
			session.first_time_buf = false;
			session.first_time_ready = false;
		    }
		} else {
		    // A pause before the first READY is not reported. After that, each pause is reported.
		    if (!session.first_time_ready)
			delegate.onPausePlayback(player.getDuration(), player.getCurrentPosition());
		    session.first_time_ready = false;
		}
	    } else Log.d(TAG, "onPlayerStateChanged:  session == null or player == null");
	}

	@Override
	public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
	    if(config.fatalError)
		return;
	    if(session != null) {
		Player player = session.get_player();
		VigoDelegate delegate = session.delegate;
		if(player != null && delegate != null)
		    if(session.last_position != player.getContentPosition()) {
			if(delegate.getCurrentBufNum() != 0)
			    delegate.onSeek(player.getContentPosition(), session.last_duration, session.last_position);
			else delegate.onHeartbeat(player.getDuration(), player.getCurrentPosition());
		    }
	    } else Log.d(TAG, "onPositionDiscontinuity:  session == null");
	}

	@Override
	public void onPlayerError(PlaybackException exception) {
	    if(config.fatalError)
		return;

	    Log.d(TAG, "onPlayerError: ");
	    if(session != null) {
		VigoDelegate delegate = session.delegate;
		if (delegate != null) {
		    delegate.onError(0, 0);
		}
	    } else Log.d(TAG, "onPlayerError:  session == null");
	}

	@Override
	public void onIsLoadingChanged(boolean isLoading) {
	    if(config.fatalError)
		return;
	    Log.d(TAG, "onLoadingChanged: isLoading " + isLoading);
	    if(session != null) {
		// Locking on the shared downloadTime pair keeps the counter and both halves of the pair
		// consistent across sessions and threads.
		synchronized (Vigo.downloadTime) {
		    if (!isLoading) {
			//loaded the chunk
			session.downloading = false;
			// Time is added only when the last overlapping load ends. Example: session A starts at
			// 1000 ms, B at 1500 ms, A ends at 2000 ms and B at 3000 ms, so first grows by 2000
			// and not 1500. The counter returns to zero only when every true has been matched by a
			// false.
			if (--Vigo.downloadingInstances == 0) {
			    // last active download finished: accumulate elapsed download time
			    Vigo.downloadTime.first += (int) (SystemClock.elapsedRealtime() -
				    Vigo.downloadTime.second);
			    Vigo.downloadTime.second = 0L;
			}
		    } else {
			session.downloading = true;
			if (Vigo.downloadingInstances++ == 0) {
			    // first active download: remember start time
			    Vigo.downloadTime.second = SystemClock.elapsedRealtime();
			}
		    }
		}
	    } else Log.d(TAG, "onLoadingChanged:  session == null");
	}

        };
    }

    private static final String TAG = "VigoPlayerEventsHandler";

    public static void check_format(Player player,
                                                       ContentType content_type, VigoDelegate delegate) {
	// The format check is abandoned when there is no player or when the current TracksInfo has no
	// groups.
	if(config.fatalError) return;
	if (player == null) {
	    Log.d(TAG, "player == null");
	    return;
	}
	// Inspect the tracks.
	TracksInfo tracksInfo = player.getCurrentTracksInfo();
	ImmutableList<TracksInfo.TrackGroupInfo> trackGroupInfos = tracksInfo.getTrackGroupInfos();
	Iterator<TracksInfo.TrackGroupInfo> itTracks_selected = tracksInfo.getTrackGroupInfos().iterator();

	if (trackGroupInfos.size() == 0) {
	    Log.d(TAG, "tracksInfo == null");
	    return;
	}

	if (delegate != null) {
	    TracksInfo.TrackGroupInfo trackGroupInfo_selected = null;
	    // Only the first selected group is examined, and when no group is selected nothing is
	    // reported.
	    while(itTracks_selected.hasNext()) {
		TracksInfo.TrackGroupInfo trackGroupInfo_temp = itTracks_selected.next();
		if (trackGroupInfo_temp.isSelected()) {
		    trackGroupInfo_selected = trackGroupInfo_temp;
		    break;
		}
	    }

	    if (trackGroupInfo_selected == null) return;

	    TrackGroup trackGroup_selected = trackGroupInfo_selected.getTrackGroup();
	    for (int trackNumberInGroup = 0;
		 trackNumberInGroup < trackGroup_selected.length;
		 ++trackNumberInGroup) {
		Format format = trackGroup_selected.getFormat(trackNumberInGroup);
		Log.d(TAG, "trackInfoGroupSize: " + trackGroup_selected.length + " trackGroupNumber: " + trackNumberInGroup +
			" sampleRate " + format.sampleRate + " bitrate " + format.bitrate / 1000 + " height " + format.height);

		// audio content needs a sample rate, video content must have none
		if (format != null && ((ContentType.AUDIO == content_type) ^ (Format.NO_VALUE == format.sampleRate)) && Format.NO_VALUE != format.bitrate) {
		    Log.d(TAG, "check_format good : sampleRate " + format.sampleRate + " bitrate " + format.bitrate / 1000);
		    delegate.onAutoBitrateChange((byte) 0, (short) format.height, format.bitrate / 1000, player.getDuration(), player.getCurrentPosition());
		    break;
		}

		if (format != null) {
		    Log.d(TAG, "check_format bad : sampleRate " + format.sampleRate + " bitrate " + format.bitrate / 1000 + " height " + format.height);

		      // Formats that fail the check still update the height when it is positive, so
		      // several height updates may come before one bitrate report.
		      if(format.height > 0)
                  delegate.onHeightUpdate((short) format.height);
		}
	    }

	} else {
	    Log.d(TAG, "delegate == null");
	}
    }
}
