/*
 * Holds one player's attribute values as private fields with plain getters and setters, covering
 * percent bonuses, timers, counts, multipliers and ability flags. Only two members add logic:
 * getGoldFrequently caps its value at 85, and setEquip turns an equipment id into one fixed
 * attribute change. Calls to setEquip accumulate, since each case sets one field and none clears
 * another. Applying several ids therefore leaves all their effects in place until the setters
 * overwrite them.
 */
package com.selrelio.gdxgame.gameLogic.data;

/**
 * Many numeric fields are byte or short, so a setter value must fit -128 to 127 or -32768 to
 * 32767; callers casting a larger int get a wrapped value.
 */
public class MyAttributes {
    /**幸运星每一等级对金币加成的加成如加成百分比为50%，则该值为50,启动游戏主角的初始值为0**/
    private short coinPercent;
    /**幸运星每一等级对得分加成的加成如加成百分比为50%，则该值为50**/
    private short scorePercent;
    /**金币磁铁启动时间为秒**/
    private float magnetTime;
    /**金币掉落频率，读取时上限为85**/
    private int goldFrequently;
    /**空间传送门扩大 单位:秒**/
    private byte timeSpaceBig;
    /**护盾提升时间:秒**/
    private byte armorShield;
    /**能量时间加成 单位:秒**/
    private float powerTime;
    /**冲刺时间加成 单位:秒**/
    private float rushTime;
    /**回旋镖时间加成 单位:秒**/
    private float escalatorTime;
    /**魔法冲刺次数**/
    private byte magicSprintNum;
    /**金币获取的倍率**/
    private byte goldMultiple;
    /**获佛珠、白骨精、神、妖、修罗的倍率**/
    private byte bounsMultiple;
    /**杀敌的金币或得分倍率 **/
    private byte killEnemyMultiple;
    /**飞行时获取的金币倍率**/
    private byte flyCionMultiple;
    /**开启飞行的长度**/
    private int openFlyLength;
    /**拦截导弹数量**/
    private short interceptMissileNum;
    /**冲刺增加数量 **/
    private short rushAddNum;
    /**自动屏幕时间 **/
    private byte automaticScreen;
    /**玉如意拥有时间**/
    private byte jadeRuyi;
    /**装备id**/
    private int equipId;
    /**宝箱龟拥有时间 **/
    private byte treasureBox;

    /**
     * Ability flags start false and turn true only through setEquip or their own setters; nothing
     * here resets them as a group.
     */
    private boolean canGilde;
    private boolean canJumpThice;
    private boolean canJumpFour;
    private boolean reBrith;
    private boolean changeGold;
    private boolean fastGoSky;
    private boolean openShield;
    private boolean giantPoints;
    private boolean helper;
    private boolean deathFly;

    /**
     * Equipment percent bonuses, set by setEquip ids 25 to 30 and kept apart from coinPercent and
     * scorePercent, which only their own setters change.
     */
    private short coinPercentEquip;

    private short scorePercentEquip;

    public short getCoinPercent() {
        return coinPercent;
    }

    public void setCoinPercent(short coinPercent) {
        this.coinPercent = coinPercent;
    }

    public short getScorePercent() {
        return scorePercent;
    }

    public void setScorePercent(short scorePercent) {
        this.scorePercent = scorePercent;
    }

    public float getMagnetTime() {
        return magnetTime;
    }

    public void setMagnetTime(float magnetTime) {
        this.magnetTime = magnetTime;
    }

    /**
     * Caps on read only: the field keeps whatever was set, so a stored 120 returns 85, 40 returns
     * 40, and a negative value passes through unchanged.
     */
    public int getGoldFrequently() {
        return goldFrequently<85?goldFrequently:85;
    }

    public void setGoldFrequently(int goldFrequently) {
        this.goldFrequently = goldFrequently;
    }

    public float getPowerTime() {
        return powerTime;
    }

    public void setPowerTime(float powerTime) {
        this.powerTime = powerTime;
    }

    public float getRushTime() {
        return rushTime;
    }

    public void setRushTime(float rushTime) {
        this.rushTime = rushTime;
    }

    public float getEscalatorTime() {
        return escalatorTime;
    }

    public void setEscalatorTime(float escalatorTime) {
        this.escalatorTime = escalatorTime;
    }

    /**
     * Changed only by setEquipId; setEquip takes an id of the same kind but never stores it here.
     */
    public int getEquipId() {
        return equipId;
    }

    public void setEquipId(int equipId) {
        this.equipId = equipId;
    }

    public boolean isCanGilde() {
        return canGilde;
    }

    public void setCanGilde(boolean canGilde) {
        this.canGilde = canGilde;
    }

    public boolean isCanJumpThice() {
        return canJumpThice;
    }

    public void setCanJumpThice(boolean canJumpThice) {
        this.canJumpThice = canJumpThice;
    }

    public boolean isCanJumpFour() {
        return canJumpFour;
    }

    public void setCanJumpFour(boolean canJumpFour) {
        this.canJumpFour = canJumpFour;
    }

    public boolean isReBrith() {
        return reBrith;
    }

    public void setReBrith(boolean reBrith) {
        this.reBrith = reBrith;
    }

    public boolean isChangeGold() {
        return changeGold;
    }

    public void setChangeGold(boolean changeGold) {
        this.changeGold = changeGold;
    }

    public boolean isFastGoSky() {
        return fastGoSky;
    }

    public void setFastGoSky(boolean fastGoSky) {
        this.fastGoSky = fastGoSky;
    }

    public boolean isGiantPoints() {
        return giantPoints;
    }

    public void setGiantPoints(boolean giantPoints) {
        this.giantPoints = giantPoints;
    }

    public boolean isOpenShield() {
        return openShield;
    }

    public void setOpenShield(boolean openShield) {
        this.openShield = openShield;
    }

    public short getCoinPercentEquip() {
        return coinPercentEquip;
    }

    public void setCoinPercentEquip(short coinPercentEquip) {
        this.coinPercentEquip = coinPercentEquip;
    }

    public short getScorePercentEquip() {
        return scorePercentEquip;
    }

    public void setScorePercentEquip(short scorePercentEquip) {
        this.scorePercentEquip = scorePercentEquip;
    }

    public byte getGoldMultiple() {
        return goldMultiple;
    }

    public void setGoldMultiple(byte goldMultiple) {
        this.goldMultiple = goldMultiple;
    }

    public byte getBounsMultiple() {
        return bounsMultiple;
    }

    public void setBounsMultiple(byte bounsMultiple) {
        this.bounsMultiple = bounsMultiple;
    }

    public byte getKillEnemyMultiple() {
        return killEnemyMultiple;
    }

    public void setKillEnemyMultiple(byte killEnemyMultiple) {
        this.killEnemyMultiple = killEnemyMultiple;
    }

    public byte getFlyCionMultiple() {
        return flyCionMultiple;
    }

    public void setFlyCionMultiple(byte flyCionMultiple) {
        this.flyCionMultiple = flyCionMultiple;
    }

    public int getOpenFlyLength() {
        return openFlyLength;
    }

    public void setOpenFlyLength(int openFlyLength) {
        this.openFlyLength = openFlyLength;
    }

    public short getInterceptMissileNum() {
        return interceptMissileNum;
    }

    public void setInterceptMissileNum(short interceptMissileNum) {
        this.interceptMissileNum = interceptMissileNum;
    }

    public short getRushAddNum() {
        return rushAddNum;
    }

    public void setRushAddNum(short rushAddNum) {
        this.rushAddNum = rushAddNum;
    }

    public byte getAutomaticScreen() {
        return automaticScreen;
    }

    public void setAutomaticScreen(byte automaticScreen) {
        this.automaticScreen = automaticScreen;
    }

    public byte getTimeSpaceBig() {
        return timeSpaceBig;
    }

    public void setTimeSpaceBig(byte timeSpaceBig) {
        this.timeSpaceBig = timeSpaceBig;
    }

    public byte getArmorShield() {
        return armorShield;
    }

    public void setArmorShield(byte armorShield) {
        this.armorShield = armorShield;
    }

    public byte getMagicSprintNum() {
        return magicSprintNum;
    }

    public void setMagicSprintNum(byte magicSprintNum) {
        this.magicSprintNum = magicSprintNum;
    }

    public boolean isHelper() {
        return helper;
    }

    public void setHelper(boolean helper) {
        this.helper = helper;
    }

    public byte getTreasureBox() {
        return treasureBox;
    }

    public void setTreasureBox(byte treasureBox) {
        this.treasureBox = treasureBox;
    }

    public byte getJadeRuyi() {
        return jadeRuyi;
    }

    public void setJadeRuyi(byte jadeRuyi) {
        this.jadeRuyi = jadeRuyi;
    }

    public boolean isDeathFly() {
        return deathFly;
    }

    public void setDeathFly(boolean deathFly) {
        this.deathFly = deathFly;
    }

    /**
     * Maps one equipment id to one change: booleans become true and numeric attributes are set,
     * not added, so repeating an id has no extra effect. Ids 21, 22 and any unlisted id, including
     * 0 and negatives, match no case and change nothing.
     */
    public void setEquip(int equipId){
        switch (equipId){
            case 1:
                // Ids 1 to 6, 8, 17 and 24 each only switch one ability flag to true.
                setCanGilde(true);
                break;
            case 2:
                setCanJumpThice(true);
                break;
            case 3:
                setCanJumpFour(true);
                break;
            case 4:
                setReBrith(true);
                break;
            case 5:
                setChangeGold(true);
                break;
            case 6:
                setFastGoSky(true);
                break;
            case 7:
                // The byte casts are exact because every value passed to a byte setter here, from
                // 2 to 60, lies within -128 to 127.
                setTimeSpaceBig((byte) 60);
                break;
            case 8:
                setOpenShield(true);
                break;
            case 9:
                // openFlyLength is an int; id 9 replaces any earlier length with 400 rather than
                // adding to it.
                setOpenFlyLength(400);
                break;
            case 10:
                // 1000 needs a short cast rather than a byte one, since it exceeds the byte
                // maximum of 127.
                setInterceptMissileNum((short)1000);
                break;
            case 11:
                setRushAddNum((short) 1000);
                break;
            case 12:
                // Id 12 sets killEnemyMultiple to 2 and id 14 sets flyCionMultiple to 2;
                // goldMultiple has no case here and changes only through its setter.
                setKillEnemyMultiple((byte) 2);
                break;
            case 13:
                setBounsMultiple((byte) 5);
                break;
            case 14:
                setFlyCionMultiple((byte) 2);
                break;
            case 15:
                setAutomaticScreen((byte) 60);
                break;
            case 16:
                // Same effect as id 7, so either id leaves timeSpaceBig at 60.
                setTimeSpaceBig((byte) 60);
                break;
            case 17:
                setGiantPoints(true);
                break;
            case 18:
                setArmorShield((byte) 45);
                break;
            case 19:
                setJadeRuyi((byte) 30);
                break;
            case 20:
                setMagicSprintNum((byte) 60);
                break;
            case 23:
                setTreasureBox((byte) 30);
                break;
            case 24:
                // deathFly has no case here and changes only through setDeathFly.
                setHelper(true);
                break;
            // Ids 25 to 27 share scorePercentEquip with values 5, 10 and 20, so applying 27 then
            // 25 leaves 5: the last call wins, not the largest value.
            case 25:
                setScorePercentEquip((short)5);
                break;
            case 26:
                setScorePercentEquip((short) 10);
                break;
            case 27:
                setScorePercentEquip((short) 20);
                break;
            // Ids 28 to 30 do the same for coinPercentEquip with 10, 15 and 20.
            case 28:
                setCoinPercentEquip((short) 10);
                break;
            case 29:
                setCoinPercentEquip((short) 15);
                break;
            case 30:
                setCoinPercentEquip((short) 20);
                break;
        }
    }
}
