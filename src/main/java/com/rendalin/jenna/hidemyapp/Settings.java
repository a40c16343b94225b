/*
 * Keeps the launcher's app list and its home-page layout, and persists both. The app list is a
 * serialized list of LauncherApp objects in a private file, and the page count, PIN, security
 * question and flags live in separate SharedPreferences files. On first load the list is built
 * from the installed launchable apps, written out and the first-load flag cleared; later loads
 * read the file back. Most mutators change the in-memory list and notify the registered listeners,
 * but only save(), refresh() and the constructor write the file.
 */
package com.rendalin.jenna.hidemyapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Settings {

 private static final String PIN = "pin";
 public static final String USING_PIN = "using_pin";
 private static final String APPLICATIONS_UPDATED = "apps_updated";
public static final String HOME_UPDATED = "home_updated";
 public static final String FIRST_LOAD = "application";
 public static final String SECURITY_QUESTION = "security_question";
 /**
  * Compares labels with a Collator for the default locale, so the sort order follows the device
  * language rather than raw char codes.
  */
 public static final Comparator<AppModel> ALPHA_COMPARATOR = new Comparator<AppModel>() {
  private final Collator sCollator = Collator.getInstance();
  @Override
  public int compare(AppModel object1, AppModel object2) {
   return sCollator.compare(object1.getLabel(), object2.getLabel());
  }
 };
  private boolean applicationsUpdated;
    public static final String HOME_PAGES = "home_pages";
    public static final String DATA_FILE = "data_file.mmg";
      private Context context;
    /**
     * Holds every entry shown by the launcher, hidden or not; it stays as this empty list if the
     * data file cannot be read.
     */
    private ArrayList<LauncherApp> models = new ArrayList<LauncherApp>();
    private final ArrayList<ApplicationsChangeListener> listeners = new ArrayList<ApplicationsChangeListener>();

    public Settings(Context context) {
        this.context = context;
  // readAllApps checks firstLoad() for each app to choose the starting home icons, so the flag is
  // cleared only after the list is built and written.
  if (firstLoad()) {
   readAllApps();

    writeAllApplications();
   setNotFirstLoad();

  } else {
      readApplications();
  }
 }

    /**
     * Defaults to one page when nothing has been stored yet.
     */
    public int numberOfHomePages() {
  SharedPreferences sharedPreferences = context.getSharedPreferences(HOME_PAGES, Context.MODE_PRIVATE);
  return sharedPreferences.getInt(HOME_PAGES, 1);
 }

    /**
     * Moves the apps on pages start and above down one page, persisting after each app, then drops
     * the last page. With 3 pages and start 1, page-1 apps go to page 0 and page-2 apps go to page
     * 1, and the count becomes 2. The loop bound is read before removeHomePage, so it covers the
     * old last page.
     */
    public void reIndexPages(int start, HomePage homePage) {
        for (int i = start; i < numberOfHomePages(); i++) {
            ArrayList<LauncherApp> apps = getHomeApplications(i);

            for (LauncherApp app : apps) {
                app.setHomeScreen(i - 1);
                saveAppData(app);
                save();
            }
        }
        removeHomePage();
        homePage.notifyDataChanged();
        fireApplicationsChange();
    }

    public void removeHomePage() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(HOME_PAGES, Context.MODE_PRIVATE);
        int currentHomePages = sharedPreferences.getInt(HOME_PAGES, 1) - 1;
        sharedPreferences.edit().putInt(HOME_PAGES, currentHomePages).commit();
        fireApplicationsChange();
    }

 public void addHomePage() {
  SharedPreferences sharedPreferences = context.getSharedPreferences(HOME_PAGES, Context.MODE_PRIVATE);
  int currentHomePages = sharedPreferences.getInt(HOME_PAGES, 1) + 1;
  sharedPreferences.edit().putInt(HOME_PAGES, currentHomePages).commit();
  fireApplicationsChange();
 }

 private void readApplications() {
   try (FileInputStream fileInputStream = context.openFileInput(DATA_FILE);
        ObjectInputStream inputStream = new ObjectInputStream(fileInputStream)) {
       // Replaces the whole list; on any failure the catch keeps the previous list.
       models = (ArrayList<LauncherApp>) inputStream.readObject();
   }
   catch (Exception e) {
    StackTraceElement[] stackTraceElements = e.getStackTrace();
       Log.d("Home: ", stackTraceElements.toString());
   }
 }
    private void writeAllApplications() {
        try (FileOutputStream fileOutputStream = context.openFileOutput(DATA_FILE, Context.MODE_PRIVATE);
             ObjectOutputStream outputStream = new ObjectOutputStream(fileOutputStream)) {

           outputStream.writeObject(models);
            outputStream.flush();
        }
        catch (Exception e) {
            Log.d("Home write: ", e.toString());
        }
    }

 /**
  * Reads true until setNotFirstLoad has run once.
  */
 private boolean firstLoad() {
  SharedPreferences sharedPreferences = context.getSharedPreferences(FIRST_LOAD, Context.MODE_PRIVATE);
  return sharedPreferences.getBoolean("first_load", true);
 }

 /**
  * Matches on the app's code rather than its package name; returns null when no entry has that
  * code.
  */
 public LauncherApp getModel(String modelName) {
  LauncherApp toReturn = null;
  for (LauncherApp model : models) {
   if (model.getCode().equals(modelName)) {
    toReturn = model;
    break;
   }
  }
  return toReturn;
 }

 public String getPIN() {
  SharedPreferences sharedPreferences = context.getSharedPreferences(PIN, Context.MODE_PRIVATE);
  return sharedPreferences.getString(PIN, "");
 }

 /**
  * Swaps the stored entry that has the same package name for the given object, in memory only;
  * getApplication throws IllegalArgumentException when the package is unknown.
  */
 public void saveAppData(LauncherApp launcherApp) {

LauncherApp toSave = getApplication(launcherApp.getPackageName());

  if (toSave != null) {
      models.set(models.indexOf(toSave), launcherApp);
  }

 }

 public LauncherApp getApplication(String app) {
  LauncherApp toReturn = null;
  for (LauncherApp a : models) {

   if (a.getPackageName().equals(app)) {
       toReturn = a;
    break;
   }
  }
  if (toReturn == null) {
      throw new IllegalArgumentException("Package " + app + " does not exist.");
  }
  return toReturn;
 }

 public boolean usingPIN() {
  SharedPreferences sharedPreferences = context.getSharedPreferences(USING_PIN, Context.MODE_PRIVATE);
  return sharedPreferences.getBoolean(USING_PIN, false);
 }

 public void setUsingPin(boolean pin) {
  SharedPreferences sharedPreferences = context.getSharedPreferences(USING_PIN, Context.MODE_PRIVATE);
  sharedPreferences.edit().putBoolean(USING_PIN, pin).commit();
 }

 /**
  * A screen index at or past the page count adds only one page, so callers are expected to pass at
  * most the next page index.
  */
 public void setAtHome(LauncherApp launcherApp, int homeScreen, int position) {
     if (homeScreen >= numberOfHomePages()) {
         addHomePage();
     }

     launcherApp.setAtHome(true);
     launcherApp.setHomeScreen(homeScreen);
     launcherApp.setHomeScreenPosition(position);
     saveAppData(launcherApp);
  fireApplicationsChange();
 }

 public void removeFromHome(LauncherApp application) {
   application.setAtHome(false);

     saveAppData(application);

  fireApplicationsChange();
 }

 public ArrayList<LauncherApp> getAllApplications() {
  return models;
 }

 /**
  * Unlike setAtHome, this neither persists nor notifies listeners; callers follow it with save()
  * if they need that.
  */
 public void setNewLocation(LauncherApp dragged, int destination) {
  dragged.setHomeScreenPosition(destination);
  saveAppData(dragged);
 }

 public ArrayList<LauncherApp> getNonHiddenApplications() {
  ArrayList<LauncherApp> toReturn = new ArrayList<LauncherApp>();
  for (LauncherApp app : models) {
   if (!app.isHidden()) {
    toReturn.add(app);
   }
  }
  return toReturn;
 }

 public void hideApplication(LauncherApp launcherApp) {
  launcherApp.setHidden(true);
     saveAppData(launcherApp);
 }

 public void save() {
     writeAllApplications();
     fireApplicationsChange();
 }

 public void showApplication(LauncherApp application) {
  application.setHidden(false);
     saveAppData(application);

 }

 private void setNotFirstLoad() {
  SharedPreferences sharedPreferences = context.getSharedPreferences(FIRST_LOAD, Context.MODE_PRIVATE);
  sharedPreferences.edit().putBoolean("first_load", false).commit();
 }

 /**
  * Hidden apps are left out even when flagged as at home, so hiding an app removes it from every
  * page without clearing its position.
  */
 public ArrayList<LauncherApp> getHomeApplications(int homeScreen) {
  ArrayList<LauncherApp> toReturn = new ArrayList<LauncherApp>();
  for (LauncherApp app : models) {
   if (app.isAtHome() && !app.isHidden() && app.getHomeScreen() == homeScreen) {
    toReturn.add(app);
   }
  }
  return toReturn;
 }

 public int getMaximumNumberOfHomeItems() {
  DynGridView gridView = new DynGridView(context);
  return gridView.getTotalNumberOfItems();
 }

 public ArrayList<LauncherApp> getHiddenApplications() {
   ArrayList<LauncherApp> toReturn = new ArrayList<LauncherApp>();
   for (LauncherApp app : models) {
    if (app.isHidden()) {
     toReturn.add(app);
    }
   }
   return toReturn;
  }

 public boolean contains(String app) {
  boolean toReturn = false;
  for (LauncherApp launcherApp : models) {
   if (launcherApp.getPackageName().equals(app)) {
    toReturn = true;
    break;
   }
  }
  return toReturn;
 }

 /**
  * Rebuilds the list from the package manager. Only apps with a launch intent are kept, plus at
  * most one app labelled "phone" when no launchable phone or dialer was found. Entries are sorted
  * by label. Apps no longer installed drop out because the list is rebuilt, and apps already
  * stored keep their saved LauncherApp, so hidden and home state survive a refresh.
  */
 private void readAllApps() {
  PackageManager packageManager = context.getPackageManager();
  List<ApplicationInfo> list = packageManager.getInstalledApplications(0);
  if (list == null) {
   list = new ArrayList<ApplicationInfo>();
  }

  ArrayList<AppModel> temp = new ArrayList<AppModel>(list.size());
  boolean hasTelephone = false;
  for (int a = 0; a < list.size(); a++) {
   String pkg = list.get(a).packageName;
   final AppModel model = new AppModel(context, list.get(a));
   model.loadLabel(context);

   if (packageManager.getLaunchIntentForPackage(pkg) != null) {
        temp.add(model);
    if (model.getLabel().toLowerCase().equals("phone") || model.getLabel().toLowerCase().equals("dialer")) {
     hasTelephone = true;
    }
   }
  }

  // No launchable dialer found: fall back to any installed app labelled "phone"
  if (!hasTelephone) {
   for (int a = 0; a < list.size(); a++) {
    AppModel m = new AppModel(context, list.get(a));
    m.loadLabel(context);
    if (m.getLabel().toLowerCase().equals("phone")) {
     temp.add(m);
     break;
    }
   }
  }
  // Sorting before positions are handed out means the first-load home icons take positions 0, 1,
  // 2... in label order.
  Collections.sort(temp, ALPHA_COMPARATOR);

  // This local list shadows the field, so contains() and getApplication() below still search the
  // previous list; the field is replaced only once the loop ends.
  ArrayList<LauncherApp> models = new ArrayList<>();
  int homeScreenPosition = 0;
  for (AppModel a : temp) {
      Bitmap b = ((BitmapDrawable) a.getIcon()).getBitmap();
      SerialBitmap sb = new SerialBitmap(b);
      // Only on first load are matching apps put on page 0; later runs take hidden and home state
      // from the stored entry, or from the AppModel for new apps.
      if (firstLoad()) {
          // Common apps go onto the first home page on first launch
          String s = a.getLabel().toLowerCase();
          if (s.equals("phone") || s.equals("whatsapp") || s.equals("camera")
                  || s.equals("chrome") || (s.equals("dialer")) || (s.equals("hangouts"))
                  || s.contains("message")) {
              models.add(new LauncherApp(a.getLabel(), a.getApplicationPackageName(), a.getAppCode(), sb,
                      a.isHidden(), true, 0, homeScreenPosition));
              homeScreenPosition++;
          }
          else {
              models.add(new LauncherApp(a.getLabel(), a.getApplicationPackageName(), a.getAppCode(), sb,
                      a.isHidden(), a.isAtHome()));
          }


   } else if (!contains(a.getApplicationPackageName())) {
       models.add(new LauncherApp(a.getLabel(), a.getApplicationPackageName(), a.getAppCode(), sb,
               a.isHidden(), a.isAtHome()));
   } else {
       LauncherApp app = getApplication(a.getApplicationPackageName());
       models.add(app);
   }
  }
   this.models = new ArrayList<>(models);


 }

 private BitmapDrawable getSingleDrawable(LayerDrawable drawable) {
  int height = 136;
  int width = 153;
  float desiredWidth = 0.90f;

  int density = context.getResources().getDisplayMetrics().densityDpi;

  int dynamicWidth = (int) (desiredWidth * density);
  int dynamicHeight = (int) (desiredWidth * height / width);

  int inset = 10;
  drawable.setLayerInset(1, inset, inset, inset, inset);

  Bitmap mutableBitmap = Bitmap.createBitmap(dynamicWidth,
       dynamicHeight, Bitmap.Config.ARGB_8888);
  Canvas c = new Canvas(mutableBitmap);
  drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
  drawable.draw(c);
  BitmapDrawable toReturn = new BitmapDrawable(
        context.getResources(), mutableBitmap);
  toReturn.setBounds(0, 0, dynamicWidth, dynamicHeight);
  return toReturn;
 }

 public void savePIN(String pin) {
  SharedPreferences sharedPreferences = context.getSharedPreferences(PIN, Context.MODE_PRIVATE);
  sharedPreferences.edit().putString(PIN, pin).commit();
 }

 /**
  * Changes the code in memory only; containsCode can be used beforehand to avoid giving two apps
  * the same code.
  */
 public void saveAppCode(LauncherApp launcherApp, String newCode) {
  launcherApp.setCode(newCode);
     saveAppData(launcherApp);
 }

 public boolean containsCode(String code) {
  boolean toReturn = false;
  for(LauncherApp model : models) {
   if (model.getCode().equals(code)) {
    toReturn = true;
    break;
   }
  }
  return toReturn;
 }

 /**
  * Rescans installed apps, persists the result and notifies listeners, for example after apps are
  * installed or removed.
  */
 public void refresh() {
  readAllApps();
      writeAllApplications();
  fireApplicationsChange();
}

    public Context getContext() {
        return context;
    }

    /**
     * Clearing first leaves only one question-answer pair, which getSecurityQuestion depends on
     * when it takes the first key.
     */
    public void saveSecurityQuestion(String question, String response) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SECURITY_QUESTION, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().putString(question, response).commit();
    }

    public String getSecurityQuestion() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SECURITY_QUESTION, Context.MODE_PRIVATE);
        // Returns the only stored key, the question itself, or "" when none has been saved.
        return sharedPreferences.getAll().isEmpty() ? "" : sharedPreferences.getAll().keySet().toArray()[0].toString();
    }

    public String getSecurityQuestionResponse(String question) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SECURITY_QUESTION, Context.MODE_PRIVATE);
        return sharedPreferences.getString(question, "");
    }

    /**
     * Uses equality, so a page holding more entries than the grid's capacity is not reported as
     * full.
     */
    public boolean isFull(int homescreen) {
        return getHomeApplications(homescreen).size() == getMaximumNumberOfHomeItems();
    }

    public boolean isEmpty(int home) {
        return getHomeApplications(home).isEmpty();
    }

    /**
     * Returns a random free slot on the page, or -1 with a toast when the page is full. With a
     * capacity of 4 and apps at positions 0 and 2, the candidates are [1, 3] and one is picked at
     * random.
     */
    public int getEmptySpace(int whichScreen) {
        int res;
        if (isFull(whichScreen)) {
            res = -1;
            Toast.makeText(context, "Home page " + whichScreen + " is full", Toast.LENGTH_LONG).show();
        }
        else {
            ArrayList<Integer> indices = new ArrayList<Integer>();
            for (int i = 0; i < getMaximumNumberOfHomeItems(); i++) {
                indices.add(i);
            }
            for (LauncherApp app : getHomeApplications(whichScreen)) {
                // Boxing the position makes remove() delete by value; passing a bare int would
                // delete by list index instead.
                indices.remove(new Integer(app.getHomeScreenPosition()));
            }
            int r = (int) (Math.random() * indices.size());
            res = indices.get(r);
        }
        return res;
    }

    public boolean applicationsUpdated() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APPLICATIONS_UPDATED, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(APPLICATIONS_UPDATED, false);
    }

    public void setApplicationsUpdated(boolean update) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APPLICATIONS_UPDATED, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(APPLICATIONS_UPDATED, update).commit();
    }

    public void addApplicationChangeListener(ApplicationsChangeListener listener) {
        listeners.add(listener);
    }

    public void removeApplicationChangeListener(ApplicationsChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls every registered listener on the caller's thread, in the order they were added.
     */
    public void fireApplicationsChange() {
        for (ApplicationsChangeListener listener : listeners) {
            listener.applicationsChanged();
        }
    }
}
