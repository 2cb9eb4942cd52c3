/*
 * Wraps one libGDX Preferences store named "atmpksave" behind a lazily created singleton that
 * holds seven boolean flags plus a save marker. getIntance must run first because it opens the
 * store. loadDate then copies the stored flags into instance fields, and on a first run, when the
 * marker is absent, it writes all of them as false. Each getter returns only its cached field,
 * while each setter updates the field, puts the value and flushes at once, so the cache and the
 * store stay equal.
 */
package com.selrelio.gdxgame.gameLogic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
    /**
     * Static and assigned only inside getIntance, so loadDate and every setter depend on
     * getIntance having run first.
     */
    static Preferences preferences;
    static GamePreferences gamePreferences;

    /**
     * The first call builds the instance and opens the store; later calls return the same object
     * without reopening anything.
     */
    public static GamePreferences getIntance(){
        if(gamePreferences==null){
            gamePreferences=new GamePreferences();
            preferences = Gdx.app.getPreferences("atmpksave");
            System.out.println("初始化数据");
        }
        return gamePreferences;
    }

    public void loadDate(){
        System.out.println("加载数据");
        // libGDX returns false for a missing key when no default is given, so a store that never
        // held the marker takes the else branch.
        issave=preferences.getBoolean("issave");
        if(issave){
            isgonggaolingqu = preferences.getBoolean("isgonggaolingqu");
            isxiaomihuodong0=preferences.getBoolean("isxiaomihuodong0");
            isxiaomihuodong1=preferences.getBoolean("isxiaomihuodong1");
            isxiaomihuodong2=preferences.getBoolean("isxiaomihuodong2");
            isxiaomihuodong3=preferences.getBoolean("isxiaomihuodong3");
            isxiaomihuodong4=preferences.getBoolean("isxiaomihuodong4");
            isxiaomihuodong5=preferences.getBoolean("isxiaomihuodong5");
        }else{
            // First-run branch: the marker is written true and all seven flags false, then flushed
            // and read back, so the fields end false and the next loadDate takes the first branch.
            issave=true;
            preferences.putBoolean("issave",issave);

            preferences.putBoolean("isgonggaolingqu", false);
            preferences.putBoolean("isxiaomihuodong0",  false);
            preferences.putBoolean("isxiaomihuodong1",  false);
            preferences.putBoolean("isxiaomihuodong2",  false);
            preferences.putBoolean("isxiaomihuodong3",  false);
            preferences.putBoolean("isxiaomihuodong4",  false);
            preferences.putBoolean("isxiaomihuodong5",  false);
            preferences.flush();

            isgonggaolingqu = preferences.getBoolean("isgonggaolingqu");
            isxiaomihuodong0=preferences.getBoolean("isxiaomihuodong0");
            isxiaomihuodong1=preferences.getBoolean("isxiaomihuodong1");
            isxiaomihuodong2=preferences.getBoolean("isxiaomihuodong2");
            isxiaomihuodong3=preferences.getBoolean("isxiaomihuodong3");
            isxiaomihuodong4=preferences.getBoolean("isxiaomihuodong4");
            isxiaomihuodong5=preferences.getBoolean("isxiaomihuodong5");
        }
    }

    /**
     * Cached copies of the stored flags; they stay false until loadDate runs, because the getters
     * never read the store.
     */
    private boolean issave;
    private boolean isgonggaolingqu;
    private boolean isxiaomihuodong0;
    private boolean isxiaomihuodong1;
    private boolean isxiaomihuodong2;
    private boolean isxiaomihuodong3;
    private boolean isxiaomihuodong4;
    private boolean isxiaomihuodong5;


    public boolean isIsgonggaolingqu() {
        return isgonggaolingqu;
    }

    /**
     * Every setter follows this write-through pattern of field, put, flush, so each change reaches
     * the preferences file as soon as the call returns rather than waiting for a later flush.
     */
    public void setIsgonggaolingqu(boolean isgonggaolingqu) {
        this.isgonggaolingqu=isgonggaolingqu;
        preferences.putBoolean("isgonggaolingqu", this.isgonggaolingqu);
        preferences.flush();
    }

    public boolean isIsxiaomihuodong0() {
        return isxiaomihuodong0;
    }

    public void setIsxiaomihuodong0(boolean isxiaomihuodong0) {
        this.isxiaomihuodong0=isxiaomihuodong0;
        preferences.putBoolean("isxiaomihuodong0", this.isxiaomihuodong0);
        preferences.flush();
    }

    public boolean isIsxiaomihuodong1() {
        return isxiaomihuodong1;
    }

    public void setIsxiaomihuodong1(boolean isxiaomihuodong1) {
        this.isxiaomihuodong1=isxiaomihuodong1;
        preferences.putBoolean("isxiaomihuodong1", this.isxiaomihuodong1);
        preferences.flush();
    }

    public boolean isIsxiaomihuodong2() {
        return isxiaomihuodong2;
    }

    public void setIsxiaomihuodong2(boolean isxiaomihuodong2) {
        this.isxiaomihuodong2=isxiaomihuodong2;
        preferences.putBoolean("isxiaomihuodong2", this.isxiaomihuodong2);
        preferences.flush();
    }

    public boolean isIsxiaomihuodong3() {
        return isxiaomihuodong3;
    }

    public void setIsxiaomihuodong3(boolean isxiaomihuodong3) {
        this.isxiaomihuodong3=isxiaomihuodong3;
        preferences.putBoolean("isxiaomihuodong3", this.isxiaomihuodong3);
        preferences.flush();
    }

    public boolean isIsxiaomihuodong4() {
        return isxiaomihuodong4;
    }

    public void setIsxiaomihuodong4(boolean isxiaomihuodong4){
        this.isxiaomihuodong4=isxiaomihuodong4;
        preferences.putBoolean("isxiaomihuodong4", this.isxiaomihuodong4);
        preferences.flush();
    }

    public boolean isIsxiaomihuodong5() {
        return isxiaomihuodong5;
    }

    public void setIsxiaomihuodong5(boolean isxiaomihuodong5) {
        this.isxiaomihuodong5=isxiaomihuodong5;
        preferences.putBoolean("isxiaomihuodong5", this.isxiaomihuodong5);
        preferences.flush();
    }
}
