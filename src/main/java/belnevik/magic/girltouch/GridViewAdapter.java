package belnevik.magic.girltouch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The nine cells of one level: an opened image shows its picture, any other looks locked.
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private int offset;

    public GridViewAdapter(Context context, int level) {
        this.context = context;
        // The same offsets as Details_Activity; any other level (3 after the last) shows the first nine.
        if (level == 1) {
            offset = 9;
        } else if (level == 2) {
            offset = 18;
        } else {
            offset = 0;
        }
    }

    public int getCount() {
        return 9;
    }

    public Object getItem(int position) {
        return Utility.imageList[offset + position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        if (Utility.openimageList[offset + position] == 1) {
            imageView.setImageResource(Utility.imageList[offset + position]);
        } else {
            imageView.setImageResource(R.drawable.locked);
        }
        return imageView;
    }
}
