/*
 * Downloads item thumbnails in the background and stores them in the app database, tagged with
 * their search set. Callers use the shared instance from getInstance and add [itemId, searchSet]
 * pairs. The first addition while idle starts a Worker AsyncTask, which processes a snapshot of
 * the queue. When it finishes, it starts another Worker if more pairs arrived, or marks the
 * preloader idle. A separate Timer ticks observers every three seconds and stops itself, telling
 * them, once the queue is empty.
 */
package com.ixnerex.droidauctions.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ThumbPreloader
{
    private Handler handler = new Handler();
    private static ThumbPreloader instance;
    /**
     * Each entry is a two-element array: index 0 holds the item id and index 1 the search set.
     * Additions, snapshots, removals and clearing all lock on this list.
     */
    private ArrayList<Long[]> queue = new ArrayList<Long[]>();
    /**
     * True from the moment a Worker is started until a Worker finds the queue empty after its run.
     * It keeps a second Worker from starting alongside the first.
     */
    private boolean running = false;
    private List<Observer> observers = new ArrayList<Observer>();
    private Timer timer;
    private TimerTask timerTask;


    public interface Observer
    {
        public void onTick();

        public void onTimerStateChanged(boolean running);
    }


    public void enqueue(long itemId, long searchSet)
    {
        synchronized (this.queue)
        {
            this.queue.add(new Long[]{itemId, searchSet});
        }

        if (!running)
        {
            running = true;
            new Worker().execute();
        }
    }


    public void enqueueAll(ArrayList<Long[]> v)
    {
        Log.logDebug("ThumbPreloader ", "Added to Queue (group) " + v.size());

        synchronized (this.queue)
        {
            queue.addAll(v);
        }

        if (!running)
        {
            Log.logDebug("ThumbPreloader ", "Starting Worker");
            running = true;
            new Worker().execute();
        }
    }


    class Worker extends AsyncTask
    {
        private Worker() {}

        @Override
        protected Object doInBackground(Object[] params)
        {
            return processQueue(params);
        }

        @Override
        protected void onPostExecute(Object b)
        {
            onQueueDrained((Void) b);
        }

        protected Void processQueue(Object... v)
        {
            running = true;

            Log.logDebug("ThumbPreloader ", "**QUEUE RUN STARTED**");

            ArrayList<Long[]> snapshot;

            synchronized (queue)
            {
                // Working on a copy lets enqueue keep adding while downloads run, without the loop
                // seeing a changing list.
                snapshot = (ArrayList) queue.clone();
            }

            for (Long[] item : snapshot)
            {
                long itemId = item[0];
                long searchSet = item[1];

                downloadThumb(itemId, searchSet);
            }

            synchronized (queue)
            {
                // removeAll compares Long[] arrays by identity, so only the exact entries in the
                // snapshot are removed. Pairs added during the run stay for the next Worker, even
                // if they hold the same ids.
                queue.removeAll(snapshot);
            }

            return null;
        }

        private void downloadThumb(long itemId, long searchSet)
        {
            Log.logDebug("ThumbPreloader ", "Processing " + itemId);

            Bitmap bmp = null;

            try
            {
                URL imageUrl = new URL(com.ebay.msdk.util.SDKUtils.serverUrl("http://thumbs.ebaystatic.com/pict/" + itemId + ".jpg"));
                HttpURLConnection _conn = (HttpURLConnection) imageUrl.openConnection();
                _conn.setDoInput(true);
                _conn.connect();

                InputStream inStream = _conn.getInputStream();
                // Any exception or OutOfMemoryError here leaves bmp null. That item is then
                // skipped with nothing saved, and it is still removed from the queue afterwards.
                bmp = BitmapFactory.decodeStream(inStream);
                inStream.close();

                _conn.disconnect();
            }
            catch (Exception e)
            {
            }
            catch (OutOfMemoryError e)
            {
            }

            if (bmp != null)
            {
                try
                {
                    ByteArrayOutputStream outstream = new ByteArrayOutputStream();

                    // The decoded bitmap is re-encoded as JPEG at quality 80 and saved as bytes
                    // under its item id and search set.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, outstream);

                    App.getInstance().getDb().saveSearchResultThumb(itemId, outstream.toByteArray(), searchSet);
                }
                catch (Exception e)
                {
                }
            }
        }

        /**
         * Runs on the UI thread after each Worker, and only here does running go back to false. A
         * queue emptied by clearQueue mid-run still ends the chain this way.
         */
        protected synchronized void onQueueDrained(Void b)
        {
            if (!queue.isEmpty())
            {
                Log.logDebug("ThumbPreloader ", "**QUEUE RUN RE-STARTED**");
                new Worker().execute();
            }
            else
            {
                Log.logDebug("ThumbPreloader ", "**QUEUE RUN ENDED**");
                running = false;
            }
        }
    }


    /**
     * Stops any running timer without telling observers, and empties the queue. A Worker that is
     * already downloading still finishes its snapshot.
     */
    public void clearQueue()
    {
        Log.logDebug("ThumbPreloader ", "clearQueue()");

        if (timer != null)
        {
            timer.cancel();

            timer = null;
            timerTask = null;
        }

        synchronized (this.queue)
        {
            if (this.queue != null)
            {
                Log.logDebug("ThumbPreloader ", "queue.clear()");

                try
                {
                    queue.clear();
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    public boolean isRunning()
    {
        return running;
    }


    public void startTimer()
    {
        // A new task is built on every call, but it is scheduled only when no timer exists, so
        // repeated calls do not stack timers.
        timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // The handler posts to the thread whose looper was current when the instance was
                // created. Observers are therefore notified there rather than on the Timer thread.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.logDebug("ThumbPreloader ", "** Timer Notify **");

                        notifyObservers(1);  //onTick

                        synchronized (queue)
                        {
                            if (queue.isEmpty() && timer != null)
                            {
                                timer.cancel();

                                timer = null;
                                timerTask = null;

                                notifyObservers(3); //onTimerStateChanged(false);

                                Log.logDebug("ThumbPreloader ", "** TIMER STOPPED **");
                            }
                        }
                    }
                });
            }
        };

        if (timer == null)
        {
            Log.logDebug("ThumbPreloader ", "** TIMER STARTED **");

            timer = new Timer();

            timer.scheduleAtFixedRate(timerTask, 0, 3000);  // timerTask, delay (timer startup), period (time btw throws)

            notifyObservers(2);
        }
    }


    public static ThumbPreloader getInstance()
    {
        if (ThumbPreloader.instance == null)
        {
            ThumbPreloader.instance = new ThumbPreloader();
        }

        return ThumbPreloader.instance;
    }


    public void addObserver(Observer o)
    {
        observers.add(o);
    }

    public void removeObserver(Observer o)
    {
        observers.remove(o);
    }

    /**
     * Flag 1 calls onTick, flag 2 calls onTimerStateChanged(true) and flag 3 calls
     * onTimerStateChanged(false), on each observer in registration order.
     */
    public void notifyObservers(int flag)
    {
        Iterator<Observer> it = observers.iterator();

        Observer o;

        while (it.hasNext())
        {
            switch (flag)
            {
                case 1:
                    o = it.next();
                    o.onTick();
                    break;
                case 2:
                    o = it.next();
                    o.onTimerStateChanged(true);
                    break;
                case 3:
                    o = it.next();
                    o.onTimerStateChanged(false);
                    break;
            }
        }
    }
}
