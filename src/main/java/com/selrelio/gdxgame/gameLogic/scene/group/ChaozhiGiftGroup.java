/*
 * Builds a modal gift-pack offer. A translucent overlay goes straight onto the sprite layer, and a
 * static allGroup holds the background, the animation for the first role not yet purchased, a
 * price label, a countdown label and the buy, tick and close buttons. Everything is assembled once
 * in the constructor, and the UI fields are static, so a new instance replaces what the previous
 * one stored. Buy and tick send GMessage 7 and close clears a turntable flag; each of the three
 * removes both the overlay and allGroup.
 */
package com.selrelio.gdxgame.gameLogic.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.abc.GameSpecial;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.exSprite.GNumSprite;
import com.selrelio.gdxgame.core.exSprite.GShapeSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GMessage;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyImage;
import com.selrelio.gdxgame.gameLogic.MyImgButton;
import com.selrelio.gdxgame.gameLogic.MyInputListener;
import com.selrelio.gdxgame.gameLogic.assets.MyAssets;
import com.selrelio.gdxgame.gameLogic.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.MyData;
import com.selrelio.gdxgame.gameLogic.data.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.scene.spine.Player;
import com.selrelio.gdxgame.gameLogic.scene2.MyStoryModelReady;

public class ChaozhiGiftGroup extends Group{

	private static MyImgButton X;//超值礼包关闭按钮
	public static Group allGroup;//超值礼包总组动作工作
	private  static MyImage allBase;//超值礼包大背景
	private static MyImage priceImage;//价格
	private static MyImgButton allBuy;//购买超值
	private static MyImgButton allClose;
	private static MyImage describe1;//这个是文字背景框
	private static MyImage describe2;
	public static Player rolePlay;//人物动画
	private static GNumSprite describeNum;//数字背景框
	/**
	 * bcdf_X and bcdfXY place the close button, and bcdfXY also sets the tick's y. moveX and offY
	 * put the buy button at x 614, y 400.
	 */
	static int bcdf_X=609;
	static int bcdfXY=113;
	static int offY=400;
	static int moveX=190;
	 GShapeSprite mengban;//蒙版
	public ChaozhiGiftGroup(){
		init();
	}
	
	private void init() {
		// The overlay goes on the sprite layer, not into this group, so removing allGroup alone
		// would leave it drawn; each dismiss handler removes it separately.
		mengban=new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848,480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		GStage.addToLayer(GLayer.sprite, mengban);
		allGroup = new Group();
		Label timeNum =new Label("*温馨提示*", new Label.LabelStyle(MyAssets.font, new Color(Color.WHITE)));
		// The countdown action overwrites this starting text on its first frame and removes the
		// label after 50 seconds.
		timeNum.addAction(getCountAction(50,timeNum));
		timeNum.setFontScale(1.2f);
		timeNum.setPosition(46, 72);	
		allBase = new MyImage(PAK_ASSETS.IMG_GIFT4,424,210,4);	
		allClose= new MyImgButton(PAK_ASSETS.IMG_GIFT25,allBase.getX()+allBase.getWidth()/2-bcdf_X,bcdfXY,"close",0);//关闭
		allBuy= new MyImgButton(PAK_ASSETS.IMG_MOONTURNTABLE11,moveX+424,offY,"buy",4);
		allBuy.standOut(0.86f);
		priceImage=new MyImage(PAK_ASSETS.IMG_GIFT33,139	,144,0);//价格框
		describe1=new MyImage(PAK_ASSETS.IMG_GIFT0,388	,303,0);//最底下文字描述框
	
		allGroup.addActor(allBase);
		// Checks the purchased flags at indices 1 to 4 in order and shows the first unbought
		// role's spine, with the text frame, its own description image and number. If all four are
		// bought, only role 4's spine is shown, with no description actors.
		if(!MyData.gameData.getRolePurchased()[1]) {
			rolePlay=MyUItools.getRoleSpine(1);
			rolePlay.setPosition(660, 250);
			describeNum=new GNumSprite(PAK_ASSETS.IMG_GIFT5,400,-3, 4);//内部添加数字
			describe2=new MyImage(PAK_ASSETS.IMG_GIFT1,530	,264,0);//中间的文字描述
			describeNum.setPosition(723,331);	
			allGroup.addActor(rolePlay);
			allGroup.addActor(describe1);
			allGroup.addActor(describe2);
			allGroup.addActor(describeNum);
			}else if(!MyData.gameData.getRolePurchased()[2]){			
			rolePlay=MyUItools.getRoleSpine(2);
			rolePlay.setPosition(660, 250);
			describe2=new MyImage(PAK_ASSETS.IMG_GIFT56,530	,264,0);//中间的文字描述
			describeNum=new GNumSprite(PAK_ASSETS.IMG_GIFT5,500,-3, 4);//内部添加数字
			describeNum.setPosition(723,331);	
			allGroup.addActor(rolePlay);
			allGroup.addActor(describe1);
			allGroup.addActor(describe2);
			allGroup.addActor(describeNum);
			}else if(!MyData.gameData.getRolePurchased()[3]){	
				rolePlay=MyUItools.getRoleSpine(3);
				rolePlay.setPosition(660, 250);
				describe2=new MyImage(PAK_ASSETS.IMG_GIFT2,530	,264,0);//中间的文字描述
				describeNum=new GNumSprite(PAK_ASSETS.IMG_GIFT5,600,-3, 4);//内部添加数字
				describeNum.setPosition(723,331);	
				allGroup.addActor(rolePlay);
				allGroup.addActor(describe1);
				allGroup.addActor(describe2);
				allGroup.addActor(describeNum);
			}else if(!MyData.gameData.getRolePurchased()[4]){	
				rolePlay=MyUItools.getRoleSpine(4);
				rolePlay.setPosition(660, 250);
				describe2=new MyImage(PAK_ASSETS.IMG_GIFT3,530	,264,0);//中间的文字描述
				describeNum=new GNumSprite(PAK_ASSETS.IMG_GIFT5,600,-3, 4);//内部添加数字
				describeNum.setPosition(723,331);	
				allGroup.addActor(rolePlay);
				allGroup.addActor(describe1);
				allGroup.addActor(describe2);
				allGroup.addActor(describeNum);
			}else {
				rolePlay=MyUItools.getRoleSpine(4);
				rolePlay.setPosition(660, 250);
				allGroup.addActor(rolePlay);
			}
		allGroup.addActor(priceImage);
		allGroup.addActor(allBuy);
		allGroup.addActor(allClose);
		
		// Hides priceImage and adds a price label instead; type 3 keeps the "领取" wording at alpha
		// 0.2.
		showBCDFPrice("25",3);//显示礼包的价格
		allClose.addAction(Actions.alpha(0.5f));
		// X joins allGroup only when it is non-null and MyStoryModelReady.isGo is set. When
		// isCaseA is 3, it also fades in after a delay.
		if (X!=null&&MyStoryModelReady.isGo) {// 赠送礼包赠送关闭按钮
			if (MyGamePlayData.isCaseA==3) {
				addAphleAction(X);
			}
			allGroup.addActor(X);
		}
		
		addActor(allGroup);
		// Close sends no message. It only dismisses and resets GameSpecial.isFShowTurntable, which
		// the buy and tick paths leave untouched.
		allClose.addListener(new MyInputListener(){
			public void touchUp(InputEvent event,float x,float y,int pointer, int button){
				if(mengban!=null&&allGroup!=null){
				mengban.remove();
				// remove() detaches the actor, and Group.clear() drops allGroup's actions,
				// listeners and children, so the countdown and the button listeners stop too.
				mengban.clear();
				allGroup.remove();
				allGroup.clear();
				}
				GameSpecial.isFShowTurntable=false;
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, so touchUp is delivered to this listener.
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		
		});
		allBuy.addListener(new MyInputListener(){
			public void touchUp(InputEvent event,float x,float y,int pointer, int button){
			// Sends message 7 before dismissing; the tick button in addTick runs the same
			// sequence.
			GMessage.send(7);	
		    if(mengban!=null&&allGroup!=null){
		    mengban.remove();
			mengban.clear();
			allGroup.remove();
			allGroup.clear();
			
		    }
			}	
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		
		addTick();
		allGroup.addActor(timeNum);
	}
	private void addTick() {
		// The tick sits 50 pixels left of allBase's horizontal centre, on the close button's row,
		// and acts exactly like the buy button.
		MyImgButton tick= new MyImgButton(PAK_ASSETS.IMG_GIFT60,allBase.getX()+allBase.getWidth()/2-50,bcdfXY,"buy",0);
		allGroup.addActor(tick);
		tick.addListener(new MyInputListener(){
			public void touchUp(InputEvent event,float x,float y,int pointer, int button){
			GMessage.send(7);	
		    if(mengban!=null&&allGroup!=null){
		    mengban.remove();
			mengban.clear();
			allGroup.remove();
			allGroup.clear();
			
		    }
			}	
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
	}
	public Action getCountAction(final  int time,final  Label num) {
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			// repeat counts hundredths of a second, so 50 seconds gives 5000.
			int repeat = time *100;
			@Override
			public boolean run(float delta, Actor actor) {
				boolean isOver = false;
				// The compound assignment truncates toward zero: with delta 0.016, 5000 - 1.6
				// becomes 4998, shown as "倒计时：49:98". Hundredths are not zero-padded, so 4905
				// shows as "49:5".
				repeat -= (100 * delta);
				int seconds,hundredths;
				seconds = repeat /100;
				hundredths=repeat % 100;
				num.setText("倒计时："+seconds+":"+hundredths);
				// At zero or below, the label removes itself and returning true ends the action.
				if (repeat <= 0) {
					num.remove();
					
					isOver = true;
				}
				return isOver;			
			} 
		});
   }
	/**
	 * 
	 * @param price 价格
	 * @param type 礼包显示的类型
	 */
	private void showBCDFPrice(String price,int type){
		// Only type values 1, 2, 3 and 5 change the text; any other value keeps the initial "领取"
		// wording. Type 5 turns yellow and fully opaque, while the others stay at alpha 0.2.
		if (priceImage!=null) {
			priceImage.setVisible(false);
		}
		
		Label labelBCDFPrice= new Label("点击领取立即支付"+price+"元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font,Color.WHITE));
		labelBCDFPrice.setScale(0.6f);
		labelBCDFPrice.addAction(Actions.alpha(0.2f));
		switch(type){
		case 1:
			labelBCDFPrice.setText("点击领取立即支付"+price+"元，客服电话：4001234567");
			break;
		case 2:
			labelBCDFPrice.setText("点击购买立即支付"+price+"元，客服电话：4001234567");
			break;
		case 3:
			labelBCDFPrice.setText("点击领取立即支付"+price+"元，客服电话：4001234567");
			break;
		case 5:
			labelBCDFPrice.setText("点击购买立即支付"+price+"元，客服电话：4001234567");
			labelBCDFPrice.setColor(Color.YELLOW);
			labelBCDFPrice.addAction(Actions.alpha(1));
			break;
			
		}
		
		labelBCDFPrice.setPosition(424-labelBCDFPrice.getWidth()/2, 455);
		allGroup.addActor(labelBCDFPrice);
	}
	/**
	 * 图片渐入动作--动作2
	 * @param actor
	 */
	public static void addAphleAction(Actor actor){
		// Snaps the actor to transparent, waits 0.8 seconds, then fades it to opaque over 0.3
		// seconds, so it is fully visible 1.1 seconds after the call.
		Action hide=Actions.alpha(0,0);
		Action wait=Actions.delay(0.8f);
		Action fadeIn=Actions.alpha(1,0.3f);
		actor.addAction(Actions.sequence(hide,wait,fadeIn));
	}
}
