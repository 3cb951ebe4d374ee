/*
 * Reads the battery level and charging source from the sticky battery-changed broadcast and packs
 * them into one numeric status string. It also keeps a short rolling history of those strings.
 * getStatusCode combines getPluggedState and getLevel, recordStatus appends a code and trims the
 * list, and getHistory joins the newest entries with commas. The singleton keeps the Context of
 * its first caller, and the synchronized methods share the history list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

public class BatteryMonitor {
    public Context context = null;
    public List<String> history = new ArrayList<String>();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile BatteryMonitor INSTANCE;
    public BatteryMonitor(Context context) {
        this.context = context;

    }

    /**
     * Only the first call's Context is used; later calls get the existing instance and their
     * Context is ignored.
     */
    public static BatteryMonitor getInstance(Context context){
        if (INSTANCE == null){
            synchronized (BatteryMonitor.class){
                if (INSTANCE == null){
                    INSTANCE = new BatteryMonitor(context);
                }
            }
        }
        return INSTANCE;
    }

    public int getLevel() {

        // A null receiver registers nothing and just returns the last sticky battery intent, or
        // null if none exists.
        Intent intent = context.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );

        if (intent == null) {
            return -1;
        }

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Scales to tenths, rounds, then integer-divides by 10. For example, level 57 and scale
        // 100 gives 570, then 57. Level 1 and scale 3 gives 333, then 33.
        return Math.round((float) level / scale * 100.0F * 10.0F) / 10;

    }

    public int getPluggedState() {

        Intent intent = context.registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );

        if (intent == null) {
            return -1;
        }

        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

    }

    @SuppressLint("DefaultLocale")
    public synchronized String getStatusCode() {
        try {
            int plugged = this.getPluggedState();
            int batteryLevel = this.getLevel();
            // Plugged state 2 with level 57 gives "20057". If both intents are missing, -1 and -1
            // give -10001, the same code the catch returns.
            return "" + (plugged * 10000 + batteryLevel);
        } catch (Exception e) {
            return ""+ (-10001);
        }
    }

    public synchronized void recordStatus() {
        String status=getStatusCode();
        if (status==null){
            return;
        }
        history.add(status);
        try {
                int sizeOfList=history.size();
                // When the list passes 20 entries, only the newest 10 are kept. On the 21st add,
                // indices 11 to 20 survive.
                if(sizeOfList>20) {
                    // The sublist is copied first because subList is a view of the list that is
                    // cleared next.
                    List<String> temp = new ArrayList<String>(history.subList(sizeOfList - 10, sizeOfList));
                    history.clear();
                    history = temp;
                }
            }catch(Throwable e){
            }
    }
    public synchronized String getHistory() {
        String result="";
        int sizeOfList=this.history.size();
        if(sizeOfList<=0){
            return "";
        }
        if(sizeOfList==1){
            return this.history.get(0);
        }
        try{
            // Starts at size minus 10, clamped to 0, so at most the ten newest entries are joined.
            List<String> temp=this.history.subList(sizeOfList-10 <= 0 ? 0: sizeOfList-10,sizeOfList);
            for(int i=0;i<temp.size();i++){
                result+=temp.get(i)+",";
            }
            // Drops the trailing comma left by the loop.
            result=result.substring(0,result.length()-1);
        }catch(Throwable e){
        }
        return result;
    }

}
