/*
 * Copies this process's logcat output into a per-day .log file in the app's private "files"
 * directory, and runs a second thread that writes queued strings into a per-day .safe file. Before
 * writing, the logcat reader deletes older .log files, judging their age by the date in the name.
 * When the logcat stream ends, the reader clears the buffer and starts itself again. For the safe
 * log, addSafeLog produces entries and the "safeLog" thread consumes them. endSafeLog clears a
 * shared flag, so that thread writes what is left in the queue and then exits.
 */
package com.pelbelia.common.utils;

import android.content.Context;

import com.pelbelia.common.CommonAppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public class LogUtils {
    /**
     * Shared by every addSafeLog caller and the safeLog thread; with no capacity given it is
     * bounded only by Integer.MAX_VALUE, so offer in practice always succeeds.
     */
    private static final LinkedBlockingQueue safeLogQueue = new LinkedBlockingQueue<String>();
    /**
     * Kept so startSafeLog can skip creating a writer while the previous one is still alive.
     */
    private static Thread safeLogThread;
    /**
     * Starts true and nothing here sets it back once endSafeLog clears it, so a writer started
     * afterwards drains the queue and exits at once.
     */
    private static boolean safeLogEnabled = true;

    static LinkedBlockingQueue getSafeLogQueue(){
        return safeLogQueue;
    }

    /**
     * Never blocks; the entry reaches the .safe file only when the writer next polls, up to about
     * one second later.
     */
    public static void addSafeLog(String log) {
        safeLogQueue.offer(log);
    }

    static  boolean isSafeLogEnabled(){
        return safeLogEnabled;
    }

    /**
     * 判断文件是否过期
     */
    static  boolean isLogExpired(String fileDate) {
        // A name whose date fails to parse counts as not expired, so such files are kept.
        return isOlderThanThreeDays(fileDate);

    }

    /**
     * Parses with the same MEDIUM China-locale format that start uses when naming files. The
     * parsed date is midnight, while the cutoff keeps the current time, so a file from three
     * calendar days ago is already older than the cutoff and gets deleted; one from two days ago
     * survives.
     */
    private static boolean isOlderThanThreeDays(String dateString)  {
        try {
            Calendar current = Calendar.getInstance(Locale.CHINA);
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA);
            Date date = dateFormat.parse(dateString);
            Objects.requireNonNull(date);
            current.setTime(date);

            Calendar threeDaysAgo = Calendar.getInstance(Locale.CHINA);
            threeDaysAgo.setTime(new Date());
            threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);

            return threeDaysAgo.after(current);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException.
        return false;
    }

    /**
     * The writer sees the flag on its next loop, within about one second because of its sleep,
     * then drains and closes the file.
     */
    public static  void endSafeLog(){
        safeLogEnabled =false;
     }

    /**
     * No guard against repeat calls: each call starts another logcat reader, and each reader
     * restarts itself when its stream ends.
     */
    public static  void start(Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing the buffer first keeps entries logged before this run from being
                    // appended again to today's file, which is opened in append mode.
                    String[] command2 = {"logcat", "-c"};
                    Process clearProcess = Runtime.getRuntime().exec(command2);
                    // 等待命令执行完成
                    clearProcess.waitFor();
                    String[] command = {"logcat", "-v", "color", "UTC-8"};
                    Process process = Runtime.getRuntime().exec(command);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    // The file name is the "[QUAREFEN]" prefix, the uid, "_" and the date; the
                    // cleanup below takes the piece after the first underscore as the date.
                    String param =  "[QUAREFEN]"+ CommonAppConfig.getInstance().getUid()+"_";
                    String date = param+DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA).format(new Date());
                    File dir = new File(context.getDir("files", Context.MODE_PRIVATE).getAbsolutePath() + File.separator);
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for(File f : files){
                            // error.log is exempt. A .log name without an underscore makes the
                            // index 1 lookup throw, and the outer catch then ends this reader run.
                            if(f.getName().endsWith(".log") && !"error.log".equals(f.getName())){
                                String dateName= f.getName().replace(".log", "").split("_")[1];
                                boolean isExpired = isLogExpired(dateName);
                                if(isExpired){
                                    f.delete();
                                }
                            }
                        }
                    }
                    // The date is computed once per run, so lines logged after midnight still go
                    // into the earlier day's file until the stream ends and the reader restarts.
                    File file=  new File(context.getDir("files", Context.MODE_PRIVATE).getAbsolutePath()+ File.separator+date+".log");
                    FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                    PrintWriter printWriter = new PrintWriter(fileOutputStream);
                    // readLine blocks until logcat prints. Flushing after every line keeps the
                    // file current if the process dies.
                    while ((line = reader.readLine()) != null) {
                        printWriter.append(line).write("\n");
                        printWriter.flush();
                    }
                    printWriter.flush();
                    printWriter.close();
                    // Clears again so the restarted reader does not copy lines this run already
                    // wrote.
                    String[] command3 = {"logcat", "-c"};
                    Process clearProcess2 = Runtime.getRuntime().exec(command3);
                    // 等待命令执行完成
                    clearProcess2.waitFor();

                    reader.close();
                    // Starts a fresh reader thread and calls startSafeLog, which returns early
                    // while the writer is alive.
                    start(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Runs on the caller's thread right after the reader is launched.
        startSafeLog(context);
    }

    public static void startSafeLog(final  Context context){
        if (safeLogThread != null && safeLogThread.isAlive()) {
            return;
        }
        safeLogThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no "[QUAREFEN]" prefix and a .safe extension, these files are never
                    // touched by the .log cleanup.
                    String param =  CommonAppConfig.getInstance().getUid()+"_";
                    String date = param+ DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA).format(new Date());
                    File file=  new File(context.getDir("files", Context.MODE_PRIVATE).getAbsolutePath()+ File.separator+date+".safe");
                    // Returns false if the file already exists; the append-mode stream opens it
                    // either way.
                    boolean created = file.createNewFile(); // 创建新的文件
                    FileOutputStream fileOutputStream = new FileOutputStream(file, true);
                    PrintWriter printWriter = new PrintWriter(fileOutputStream);
                    // Writes one entry per pass while enabled and sleeps one second whenever the
                    // queue is empty.
                    while (true) {
                        if (isSafeLogEnabled()){
                            if(!getSafeLogQueue().isEmpty()){
                                printWriter.append(getSafeLogQueue().poll().toString()).write("\n");
                                printWriter.flush();
                            }else {
                                Thread.sleep(1000);
                            }
                        }else { // 停止后，将队列里剩余的日志刷入文件
                            while(!getSafeLogQueue().isEmpty()){
                                printWriter.append(getSafeLogQueue().poll().toString()).write("\n");
                                printWriter.flush();
                            }
                            break; // 跳出循环
                        }
                    }
                    printWriter.flush();
                    printWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        safeLogThread.setName("safeLog");
        safeLogThread.start();
    }

}
