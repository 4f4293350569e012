/*
 * Shows the app entries held in MyLocalAdsService.AdData's exit list as a plain text list, one row
 * per entry's name. Tapping a row opens a market details URI for that same entry's package.
 */
package belnevik.magic.girltouch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the promoted apps MyLocalAdsService fetched; a tap opens that app's store page.
 */
public class AdActivityFirst extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<MyLocalAdsService.AdData> apps = MyLocalAdsService.AdData.getArrAdDataExit();
        ArrayList<String> names = new ArrayList<>();
        for (MyLocalAdsService.AdData app : apps) {
            names.add(app.getApp_name());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions line up with indexes in apps because names was filled from apps in
                // the same order. The market: URI asks a store app to show that package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position).getPackage_name())));
            }
        });
        setContentView(listView);
    }
}
