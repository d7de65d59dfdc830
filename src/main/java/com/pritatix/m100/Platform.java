/*
 * Holds static helpers for thread checks, sleeping, exiting and modal message boxes. Every message
 * box and fatal error goes through showDialog, which blocks the calling thread until the user
 * dismisses the dialog. Only after that does it optionally report to ErrorReport and optionally
 * exit with code 1. A worker thread waits on a lock that the dialog's listeners notify, while the
 * main thread runs a nested message loop. Both paths build the dialog on GameActivity.instance, so
 * they need the activity to exist.
 */
package com.pritatix.m100;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pritatix.m100.error.ErrorReport;

import java.util.concurrent.CountDownLatch;

/**
 * 注意：这里所有的方法都是静态的。
 */
public class Platform
{
    /**
     * Only null and the zero-length string count as empty; a string of spaces returns false.
     */
    public static boolean isEmptyString(String value)
    {
        return value == null || value.equals("");
    }

    public static boolean isInMainThread()
    {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Any interruption or other throwable is swallowed, so the call can return early without
     * telling the caller.
     */
    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Throwable ex)
        {
        }
    }

    public static void exit()
    {
        exit(0);
    }

    public static void exit(int code)
    {
        System.exit(code);
    }

    public static void showMessageBox(String message)
    {
        showMessageBox(message, false, false);
    }

    public static void showMessageBox(String message, boolean isReport)
    {
        showMessageBox(message, isReport, false);
    }

    /**
     * Reports the plain text, which ErrorReport wraps in a Throwable; the overloads that take ex
     * report the exception itself.
     */
    public static void showMessageBox(String message, boolean isReport, boolean isExit)
    {
        showDialog("Message", message);
        if (isReport)
            ErrorReport.postMessage(message);
        if (isExit)
            exitAfterReport();
    }

    public static void showMessageBox(String message, Throwable ex)
    {
        showMessageBox(message, ex, false, false);
    }

    public static void showMessageBox(String message, Throwable ex, boolean isReport)
    {
        showMessageBox(message, ex, isReport, false);
    }

    /**
     * The dialog shows only message. ex is used solely for the report, so its text never reaches
     * the user.
     */
    public static void showMessageBox(String message, Throwable ex, boolean isReport, boolean isExit)
    {
        showDialog("Message", message);
        if (isReport)
            ErrorReport.postException(ex);
        if (isExit)
            exitAfterReport();
    }

    /**
     * Unlike showMessageBox, reporting and exit always happen. The dialog blocks first, so the
     * user reads the message before the process ends with code 1.
     */
    public static void fatalError(String message)
    {
        showDialog("Fatal error", message);
        ErrorReport.postMessage(message);
        exitAfterReport();
    }

    public static void fatalError(String message, Throwable ex)
    {
        showDialog("Fatal error", message);
        ErrorReport.postException(ex);
        exitAfterReport();
    }

    /**
     * ErrorReport only posts its report to the UI thread, so the caller first waits until the UI
     * thread has run what was posted before, then ends the process with code 1.
     */
    private static void exitAfterReport()
    {
        final CountDownLatch reported = new CountDownLatch(1);
        GameActivity.instance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                reported.countDown();
            }
        });
        try
        {
            reported.await();
        }
        catch (InterruptedException ex)
        {
        }
        exit(1);
    }

    // 在UI线程同步弹出dialog
    private static void showDialog(final String title, final String message)
    {
        // 如果是在主线程，则需要用一种方法避免ANR
        if (isInMainThread())
        {
            showDialogWithHandler(title, message);
            return;
        }

        // 其它线程，用wait/notify方法
        final Object lock = new Object();
        // Off the main thread, the dialog is built on the UI thread and the caller parks on lock.
        // Either the Ok button or a cancel then calls notify to release it.
        GameActivity.instance.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(GameActivity.instance);
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setCancelable(true);
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        synchronized (lock)
                        {
                            lock.notify();
                        }
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        synchronized (lock)
                        {
                            lock.notify();
                        }
                    }
                });

                AlertDialog alert = dialog.create();
                alert.show();
            }
        });

        try
        {
            synchronized (lock)
            {
                // Blocks the calling thread until one of the two listeners notifies. Both use the
                // same lock, so one notify wakes this single waiter.
                lock.wait();
            }
        }
        catch (InterruptedException ex)
        {
        }
    }

    // 在主线程中通过嵌套消息循环阻塞，直到对话框关闭时Handler抛出异常跳出循环
    private static void showDialogWithHandler(String title, String message)
    {
        // Created on the main thread, this Handler is bound to the main looper. Its only job is to
        // throw when a message arrives, which is how the nested loop below is left.
        final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                throw new RuntimeException();
            }
        };

        AlertDialog.Builder dialog = new AlertDialog.Builder(GameActivity.instance);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(true);

        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                handler.sendMessage(handler.obtainMessage());
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                handler.sendMessage(handler.obtainMessage());
            }
        });

        AlertDialog alert = dialog.create();
        alert.show();

        // Looper.loop runs a second message loop on the main thread, so the UI keeps working while
        // this call does not return. The handler's RuntimeException unwinds out of the loop, and
        // catching it returns control to the caller of showDialog.
        try
        {
            // The main thread enters the message loop
            Looper.loop();
        }
        catch (RuntimeException ex)
        {
            // no op
        }
    }
}
