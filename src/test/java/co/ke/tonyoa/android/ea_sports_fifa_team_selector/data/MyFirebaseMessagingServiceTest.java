/*
 * Checks that the messaging service logs a push message's sender, its data payload and its
 * notification body, in that order, under the tag MyFirebaseMsgService. The message is built from
 * a raw bundle, and the lines are read back from Robolectric's shadow log.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessageLogsSenderDataAndNotificationBody() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/news");
        bundle.putString("pool", "7");
        // The gcm.n. keys make up the notification part. The expected data payload holds only
        // pool, so neither from nor these keys may appear in it.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New pool");
        bundle.putString("gcm.n.body", "A pool was added");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();

        service.onMessageReceived(new RemoteMessage(bundle));

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            lines.add(item.msg);
        }
        // Comparing with a list also checks the order of the three lines and that nothing else was
        // logged under the tag.
        assertEquals(List.of("From: /topics/news", "Message data payload: {pool=7}",
                "Message Notification Body: A pool was added"), lines);
    }
}
