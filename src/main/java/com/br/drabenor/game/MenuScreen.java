/*
 * Runs a libGDX main menu: a scene2d Stage holds a column of buttons, and a SpriteBatch draws four
 * scrolling side stripes, a background and a title under it each frame. The constructor fixes the
 * layout sizes and stripe positions, builds the buttons through create(), and starts music when
 * the music preference allows it. The option, score and info buttons each build a dialog table,
 * add it to the stage and hide the main table, and each dialog's close button removes it and shows
 * the main table again. The back key opens a yes/no dialog guarded by a flag field. render() reads
 * the camera that only resize() creates, so resize must run before the first frame, as
 * Game.setScreen does.
 */
package com.br.drabenor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.br.drabenor.game.Actor.Bikeline;
import com.br.drabenor.game.Actor.Musicmanage;
import com.br.drabenor.game.Actor.SoundManage;
import com.br.drabenor.game.GameManage.Assetmanager;
import com.br.drabenor.game.GameManage.GameManager;

public class MenuScreen implements Screen {

    /**
     * Virtual world size in units for the camera and stage viewport; all positions and sizes below
     * are in these units, not device pixels.
     */
    public static final int GameWidth = 480;
    public static final int GameHeight = 800;

    /**
     * Preference keys are case-sensitive, so "on" here and "On" in MUSIC_ON_PREFERENCE are two
     * separate stored entries, one for sound and one for music.
     */
    private static final String SOUND_ON_PREFERENCE = "on";
    private static final String SCORE_PREFERENCE = "score";
    public static String MUSIC_ON_PREFERENCE = "On";

    private Musicmanage musicmanage;

    private SoundManage soundmanage;
    public TextureRegionDrawable[] soundBtn;
    private ImageButton sharebtn;
    private int exitDialogOpen=0;
    private ImageButton optionbtn, ratebtn, scorebordbtn, infobtn;
    Skin skin;
    Viewport viewport;

    OrthographicCamera camera;
    Game cr;
    /**
     * Field initializers run before the constructor body, so this stage exists before create()
     * adds actors to it; keyDown only receives keys once create() makes the stage the input
     * processor.
     */
    Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keycode) {
            // back key opens the exit dialog once
            if (keycode == Input.Keys.BACK) {
                // exitDialogOpen is 1 while the exit dialog is up. While it is 1, further BACK
                // presses add nothing, so the dialog cannot stack. Only the "no" button sets it
                // back to 0.
                if (exitDialogOpen == 0) {
                    {
                        // The main buttons are hidden while the dialog is up so they cannot be
                        // pressed through it. "no" gives Maintable back the visibility it had, so
                        // it stays hidden under a score, option or info dialog that is still open.
                        final boolean mainShown = Maintable.isVisible();
                        Maintable.setVisible(false);
                        exitDialogOpen=1;

                        // A new texture is loaded from file each time the dialog opens; the "no"
                        // handler disposes it together with both fonts.
                        Texture background = new Texture("gameexit.png");
                        Drawable bg = new TextureRegionDrawable(new TextureRegion(background));

                        // The dialog buttons get a fresh Skin of their own, so the skin field stays
                        // the one built in create().
                        Skin skin = new Skin();
                        skin.add("Yes", Assetmanager.yesbtn);
                        BitmapFont bfont = new BitmapFont();


                        skin.add("default", bfont);

                        TextButton.TextButtonStyle yesStyle = new TextButton.TextButtonStyle();

                        yesStyle.up = skin.newDrawable("Yes", Color.WHITE);
                        yesStyle.down = skin.newDrawable("Yes", Color.DARK_GRAY);
                        // Each state tints the same region; the CLEAR tint leaves the button fully
                        // transparent while it is checked.
                        yesStyle.checked = skin.newDrawable("Yes", Color.CLEAR);
                        yesStyle.over = skin.newDrawable("Yes", Color.LIGHT_GRAY);
                        yesStyle.font = skin.getFont("default");

                        skin.add("default", yesStyle);

                        TextButton yesbutton = new TextButton("", yesStyle);
                        yesbutton.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                // The yes handler leaves the dialog on screen and the flag at 1.
                                GameManager.getInstance().moreapp();
                            }
                        });
                        // The local skin variable is reused for the no button; yesStyle already
                        // holds its own drawables and font, so the first skin is not needed again
                        // here.
                        skin = new Skin();
                        skin.add("no", Assetmanager.nobtn);
                        BitmapFont font = new BitmapFont();
                        skin.add("default", font);
                        TextButton.TextButtonStyle noStyle = new TextButton.TextButtonStyle();

                        noStyle.up = skin.newDrawable("no", Color.WHITE);
                        noStyle.down = skin.newDrawable("no", Color.DARK_GRAY);
                        noStyle.checked = skin.newDrawable("no", Color.CLEAR);
                        noStyle.over = skin.newDrawable("no", Color.LIGHT_GRAY);
                        noStyle.font = skin.getFont("default");

                        skin.add("default", noStyle);

                        TextButton nobutton = new TextButton("", noStyle);
                        nobutton.addListener(new ChangeListener() {
                            @Override
                            public void changed(ChangeEvent event, Actor actor) {
                                exitDialogOpen=0;
                                table.remove();
                                Maintable.setVisible(mainShown);
                                // The table is removed before its background texture is disposed,
                                // so the stage never draws the freed texture.
                                background.dispose();
                                bfont.dispose();
                                font.dispose();
                            }

                        });

                        // Assigns the shared table field, which the "no" handler reads at click
                        // time; since the flag allows one exit dialog at a time, it still points
                        // at this dialog when "no" is pressed.
                        table = new Table();
                        table.setSize(300, 400);
                        table.center().padRight(15).padTop(10);
                        table.setBackground(bg);
                        table.row();
                        table.add(yesbutton).width(180).padTop(20).padRight(20);
                        table.row();
                        table.add(nobutton).width(180).padTop(15).padLeft(10);
                        // With a 300 by 400 size, placing it at (96, 160) makes the dialog span x
                        // 96 to 396 and y 160 to 560.
                        table.setX(96);
                        table.setY(160);
                        table.center();
                        // The near-zero fadeOut drops alpha to 0 at once, so the 0.8 second fadeIn
                        // always starts from fully transparent.
                        table.addAction(Actions.sequence(Actions.fadeOut(.0001f), Actions.fadeIn(.8f), Actions.delay(.3f)));
                        stage.addActor(table);
                    }
                }
            }
            // After the dialog is built, the key still goes on to the stage's normal key dispatch,
            // and its handled result is returned.
            return super.keyDown(keycode);
        }
    };
    /**
     * Same named preference store as getPreferences(); this field is read only by musicget().
     */
    Preferences preferences = Gdx.app.getPreferences("preferences");

    /**
     * These are fixed numbers, not the device size, so the layout is the same on every screen.
     */
    float screenWidth, screenHeight, gameWidth, gameHeight;
    Vector2 midPoint;
    SpriteBatch batch;
    int score;
    private Bikeline cLine1, cLine2, cLine3, cLine4;
    private Texture Bikeline1, Bikeline2, carbg, title;
    Table bordtable, scoretable, table, Maintable, infotable, Optiontable;

    public MenuScreen(Game cr) {
        this.cr = cr;

        screenWidth = 400;
        screenHeight = 800;
        gameWidth = GameWidth;
        // gameHeight = 800 / (400 / 480) = 960, so midPoint is (240, 480) and one stripe height (2
        // * midPoint.y) is 960.
        gameHeight = screenHeight / (screenWidth / gameWidth);
        midPoint = new Vector2(gameWidth / 2, gameHeight / 2);
        batch = new SpriteBatch();

        // Each pair starts one stripe height apart (left: y 0 and -960; right: y 0 and 960), so
        // the two stripes of a pair tile end to end; the left pair gets 80 and the right pair -80
        // as last argument.
        cLine1 = new Bikeline(0, 0, midPoint.y, 80);
        cLine2 = new Bikeline(0, -2 * midPoint.y, midPoint.y, 80);
        cLine3 = new Bikeline(2 * midPoint.x - 20, 0, midPoint.y, -80);
        cLine4 = new Bikeline(2 * midPoint.x - 20, 2 * midPoint.y, midPoint.y, -80);

        // Textures come from static Assetmanager fields, so they must be loaded before this screen
        // is built; this screen does not load them.
        Bikeline1 = Assetmanager.bikeline1;
        Bikeline2 = Assetmanager.bikeline2;
        carbg = Assetmanager.bikebg;
        title = Assetmanager.title;

        score = getPreferences().getInteger(SCORE_PREFERENCE, 0);
        // create() runs before musicmanage and soundmanage are assigned; that works only because
        // its listeners read those fields at click time, not while building.
        create();

        musicmanage = new Musicmanage();
        soundmanage = new SoundManage();
        // Must follow the Musicmanage assignment above, since musicget() reads that field.
        musicget();
        GameManager.getInstance().bannerad();
    }

    /**
     * Looks up the same "preferences" store on every call.
     */
    public Preferences getPreferences() {
        return Gdx.app.getPreferences("preferences");
    }

    private void musicget() {
        // Defaults to true, so music plays when the key was never stored.
        if (preferences.getBoolean(MUSIC_ON_PREFERENCE, true)) {
            musicmanage.getOurInstance().Playonmusic();
        }
    }

    private void create() {

        // This skin is shared later by the dialogs, which add "close", "on", "off", "score" and
        // medal entries to it; adding an existing name again replaces the older entry.
        skin = new Skin();
        skin.add("b1", Assetmanager.playbtn);
        skin.add("b2", Assetmanager.optionbtn);
        skin.add("b6", Assetmanager.scorebtn);
        skin.add("b3", Assetmanager.infobtn);
        skin.add("b4", Assetmanager.ratebtn);
        skin.add("b5", Assetmanager.sharebtn);
        BitmapFont bfont = new BitmapFont();


        skin.add("default", bfont);

        TextButton.TextButtonStyle playbtnstyle = new TextButton.TextButtonStyle();
        playbtnstyle.up = skin.getDrawable("b1");
        playbtnstyle.font = skin.getFont("default");
        // The skin keys entries by type as well as name, so this style and the font can both be
        // named "default".
        skin.add("default", playbtnstyle);
        TextButton playbtn = new TextButton("", playbtnstyle);

        playbtn.setPosition(100, 600);
        playbtn.setSize(200, 200);
        playbtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Music is stopped and the banner hidden before the screen changes, so neither
                // carries over into the game screen. The menu is disposed once replaced.
                musicmanage.Stopmusic();
                GameManager.getInstance().hidebannerad();
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                dispose();
            }
        });


        ImageButton.ImageButtonStyle optionbtnstyle = new ImageButton.ImageButtonStyle();
        optionbtnstyle.up = skin.newDrawable("b2");
        optionbtn = new ImageButton(optionbtnstyle);

        optionbtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Optionmenu();
                // The dialog is built first and then the main buttons are hidden; the dialog's
                // close button makes them visible again.
                Maintable.setVisible(false);

            }
        });


        ImageButton.ImageButtonStyle scorebordstyle = new ImageButton.ImageButtonStyle();
        scorebordstyle.up = skin.newDrawable("b6");
        scorebordbtn = new ImageButton(scorebordstyle);
        scorebordbtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scorebord();
                Maintable.setVisible(false);

            }
        });

        // info button

        ImageButton.ImageButtonStyle infobtnstyle = new ImageButton.ImageButtonStyle();
        infobtnstyle.up = skin.newDrawable("b3");
        infobtn = new ImageButton(infobtnstyle);

        infobtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infodialogbox();
                Maintable.setVisible(false);

            }
        });


        ImageButton.ImageButtonStyle ratebtnstyle = new ImageButton.ImageButtonStyle();
        ratebtnstyle.up = skin.newDrawable("b4");
        ratebtn = new ImageButton(ratebtnstyle);
        ratebtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().directlink();
            }
        });


        ImageButton.ImageButtonStyle sharebtnstyle = new ImageButton.ImageButtonStyle();
        sharebtnstyle.up = skin.newDrawable("b5");
        sharebtn = new ImageButton(sharebtnstyle);
        // Added to the stage directly rather than to Maintable, so it stays visible while
        // Maintable is hidden by a dialog.
        sharebtn.setPosition(350, 140);
        sharebtn.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().Appshare();
            }
        });
        stage.addActor(sharebtn);
        ///////////////////////////////table around the buttons/////////////////////////////////
        Maintable = new Table();
        Maintable.center();
        // Worked: 480 / 2 - 50 = 190 and 800 / 2 - 70 = 330; this uses screenHeight (800), not
        // gameHeight (960).
        Maintable.setPosition(gameWidth / 2 - 50, screenHeight / 2 - 70);
        Maintable.pad(100, 100, 100, 100);
        Maintable.add(playbtn);
        Maintable.row();
        // The 150 left padding on option and info, alternating with the other rows, staggers those
        // two buttons to the right.
        Maintable.add(optionbtn).padLeft(150).padTop(10);
        Maintable.row();
        Maintable.add(scorebordbtn).padTop(10);
        Maintable.row();
        Maintable.add(infobtn).padLeft(150).padTop(10);
        Maintable.row();
        Maintable.add(ratebtn).padTop(10);

        stage.addActor(Maintable);

        // Makes the stage receive touches and keys; setCatchBackKey keeps Android's BACK from
        // closing the app so the stage's keyDown can handle it.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);


    }


    private void scorebord() {
        // The dialog texture is shared from Assetmanager and is not disposed when the dialog
        // closes.
        Texture background = Assetmanager.dialog;
        Drawable bg = new TextureRegionDrawable(new TextureRegion(background));
        skin.add("close", Assetmanager.closebtn);
        ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
        sib.up = skin.newDrawable("close");

        ImageButton btn = new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scoretable.remove();
                Maintable.setVisible(true);
                // Looks the font up by name at click time, so it disposes whatever font was last
                // stored under "score", which is the one added below.
                skin.getFont("score").dispose();
            }
        });

        // The same font is shared by all three label styles, which differ only in colour. It is
        // kept in the skin so that closing the dialog can dispose it.
        BitmapFont font = new BitmapFont(Gdx.files.internal("racefont.fnt"), Gdx.files.internal("racefont.png"), false);
        skin.add("score", font);
        Label.LabelStyle labstyle = new Label.LabelStyle(font, Color.WHITE);

        Label.LabelStyle labstyle1 = new Label.LabelStyle(font, Color.YELLOW);
        Label.LabelStyle labelStyle2=new Label.LabelStyle(font, Color.GOLD);

        // Ten stored scores, each defaulting to 0 when never saved.
        int first = getPreferences().getInteger("score1", 0);
        int second = getPreferences().getInteger("score2", 0);
        int third = getPreferences().getInteger("score3", 0);
        int four = getPreferences().getInteger("score4", 0);
        int five = getPreferences().getInteger("score5", 0);
        int six = getPreferences().getInteger("score6", 0);
        int seven = getPreferences().getInteger("score7", 0);
        int eight = getPreferences().getInteger("score8", 0);
        int nine = getPreferences().getInteger("score9", 0);
        int ten = getPreferences().getInteger("score10", 0);

        //for Image in table

        skin.add("no1", Assetmanager.Gold);
        skin.add("no2", Assetmanager.Silver);
        skin.add("no3", Assetmanager.Bronze);

        Image imageActor1=new Image(skin.getDrawable("no1"));
        Image imageActor2=new Image(skin.getDrawable("no2"));
        Image imageActor3=new Image(skin.getDrawable("no3"));

        //Pane label
        Label text1 = new Label("1", labstyle);
        // Ranks read the stored keys in reverse: rank 1 shows score10, rank 2 shows score9, down
        // to rank 10 showing score1.
        Label text2 = new Label("" + ten, labstyle1);
        Label text3 = new Label("2", labstyle);
        Label text4 = new Label("" + nine, labstyle1);
        Label text5 = new Label("3", labstyle);
        Label text6 = new Label("" + eight, labstyle1);
        Label text7 = new Label("4", labstyle);
        Label text8 = new Label("" + seven, labstyle1);
        Label text9 = new Label("5", labstyle);
        Label text10 = new Label("" + six, labstyle1);
        Label text11 = new Label("6", labstyle);
        Label text12 = new Label("" + five, labstyle1);
        Label text13 = new Label("7", labstyle);
        Label text14 = new Label("" + four, labstyle1);
        Label text15 = new Label("8", labstyle);
        Label text16 = new Label("" + third, labstyle1);
        Label text17 = new Label("9", labstyle);
        Label text18 = new Label("" + second, labstyle1);
        Label text19 = new Label("10", labstyle);
        Label text20 = new Label("" + first, labstyle1);

        bordtable = new Table();
        bordtable.add(text1);
        bordtable.add(text2);
        bordtable.add(imageActor1).size(35,35);
        // row().expand() makes every cell of the next row expand to share the spare space.
        bordtable.row().expand();
        bordtable.add(text3);
        bordtable.add(text4);
        bordtable.add(imageActor2).size(35,35);
        bordtable.row().expand();
        bordtable.add(text5);
        bordtable.add(text6);
        bordtable.add(imageActor3).size(35,35);
        bordtable.row().expand();
        bordtable.add(text7);
        bordtable.add(text8);
        bordtable.row().expand();
        bordtable.add(text9);
        bordtable.add(text10);
        bordtable.row().expand();
        bordtable.add(text11);
        bordtable.add(text12);
        bordtable.row().expand();
        bordtable.add(text13);
        bordtable.add(text14);
        bordtable.row().expand();
        bordtable.add(text15);
        bordtable.add(text16);
        bordtable.row().expand();
        bordtable.add(text17);
        bordtable.add(text18);
        bordtable.row().expand();
        bordtable.add(text19);
        bordtable.add(text20);

        // The scroll pane lets the ten rows scroll when they are taller than the 350-unit cell
        // they are given.
        ScrollPane scroller = new ScrollPane(bordtable);

        Label scotxt=new Label("SCORE",labelStyle2);
        scoretable = new Table();
        scoretable.center();
        // sizeBy adds to the current size, which is 0 by 0 on a new table, giving 450 by 600.
        scoretable.sizeBy(450, 600);
        scoretable.background(bg);
        scoretable.add(scotxt).padTop(45).padLeft(10);
        scoretable.row().expand();
        scoretable.add(scroller).width(300).height(350).expand().fill();

        scoretable.row();
        scoretable.add(btn).padLeft(10).bottom();
        // The new table starts at (0, 0) and slides over 0.5 seconds to about (13.7, 160), from
        // 480 / 35 and 800 / 5.
        scoretable.addAction(Actions.moveTo(gameWidth / 35, screenHeight / 5, .5f));

        stage.addActor(scoretable);

    }

    private void Optionmenu() {
        Texture background = Assetmanager.dialog;
        Drawable bg = new TextureRegionDrawable(new TextureRegion(background));
        skin.add("close", Assetmanager.closebtn);
        skin.add("on",Assetmanager.soundon);
        skin.add("off",Assetmanager.soundoff);


        ImageButton.ImageButtonStyle Soundbtnstyle = new ImageButton.ImageButtonStyle();
        Soundbtnstyle.up = skin.newDrawable("on");
        // Checked shows the "off" drawable, so checked means sound off.
        Soundbtnstyle.checked = skin.newDrawable("off");

        ImageButton Soundbtn = new ImageButton(Soundbtnstyle);
        // Set before the listener is attached, so the ChangeEvent this fires does not reach
        // touched(); with no stored value it defaults to sound on, unchecked.
        Soundbtn.setChecked(!getPreferences().getBoolean(SOUND_ON_PREFERENCE, true));



        Soundbtn.addListener(new ChangeListener()
        {

            @Override
            public void changed(ChangeEvent event, Actor actor)
            {

                soundmanage.getsoundmanage().touched();
            }
        });
        ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
        sib.up = skin.newDrawable("close");

        ImageButton btn = new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Only the table is removed; the sound preference is not written in this handler.
                Optiontable.remove();
                Maintable.setVisible(true);
            }
        });


        Optiontable = new Table();
        Optiontable.center();
        // Gives a 300 by 400 table, and moveTo below slides it to (96, 200) from 480 / 5 and 800 /
        // 4.
        Optiontable.sizeBy(300, 400);
        Optiontable.background(bg);
        Optiontable.row().expand();
        // Musicmanage is itself an actor; adding it to a new Optiontable on a later opening takes
        // it out of the older table first.
        Optiontable.add(musicmanage).center();
        Optiontable.row().expand();
        Optiontable.add(Soundbtn);
        Optiontable.row().expand();

        Optiontable.add(btn).bottom();
        Optiontable.addAction(Actions.moveTo(gameWidth / 5, screenHeight / 4, .5f));
        stage.addActor(Optiontable);

    }

    private void infodialogbox() {
        Texture background = Assetmanager.infoscreen;
        Drawable bg = new TextureRegionDrawable(new TextureRegion(background));
        skin.add("close", Assetmanager.closebtn);

        ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
        sib.up = skin.newDrawable("close");

        ImageButton btn = new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infotable.remove();
                Maintable.setVisible(true);
            }
        });


        infotable = new Table();
        infotable.center();
        // A 400 by 500 table that slides to (48, 160); its content comes from the background
        // image, and the only cell is the close button at the bottom.
        infotable.sizeBy(400, 500);
        infotable.background(bg);

        infotable.row().expand();

        infotable.add(btn).padLeft(5).bottom();
        infotable.addAction(Actions.moveTo(gameWidth / 10, screenHeight / 5, .5f));
        stage.addActor(infotable);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Clears to opaque red; the background drawn below covers only x 40 to 440.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        cLine1.update(delta);
        cLine2.update(delta);
        cLine3.update(delta);
        cLine4.update(delta);

        // Worked: the reset value is -960 + (y - 960) = y - 1920, moving the stripe down two
        // stripe heights behind its partner while keeping any overshoot, so the gap between them
        // stays exact.
        if (cLine1.isOffScreen())
            cLine1.reset(-2 * midPoint.y + (cLine1.y - 2 * midPoint.y));

        if (cLine2.isOffScreen())
            cLine2.reset(-2 * midPoint.y + (cLine2.y - 2 * midPoint.y));

        // Worked: 960 - (-960 - y) = y + 1920, moving a right stripe up two stripe heights, the
        // mirror of the left pair.
        if (cLine3.isOffScreen())
            cLine3.reset(2 * midPoint.y - (-2 * midPoint.y - cLine3.y));

        if (cLine4.isOffScreen())
            cLine4.reset(2 * midPoint.y - (-2 * midPoint.y - cLine4.y));

        // Uses the camera made in resize(); it is null until resize has run.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Only the stripes' y is read; x is fixed here at 0 for the left pair and 480 - 40 = 440
        // for the right pair, each 40 wide and 960 tall.
        batch.draw(Bikeline1, 0, cLine1.getY(), 40, 2 * midPoint.y);
        batch.draw(Bikeline1, 0, cLine2.getY(), 40, 2 * midPoint.y);
        batch.draw(Bikeline2, 2 * midPoint.x - 40, cLine3.getY(), 40, 2 * midPoint.y);
        batch.draw(Bikeline2, 2 * midPoint.x - 40, cLine4.getY(), 40, 2 * midPoint.y);


        // Drawn after the stripes so it sits over them in the 40 to 440 gap; the stage is drawn
        // last, on top of everything.
        batch.draw(carbg, 40, 0, 400, 800);
        batch.draw(title, 40, 550, 400, 150);


        batch.end();

        // With no argument, act() takes its own frame delta from Gdx.graphics rather than the
        // delta passed to render.
        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {

        // A new camera is built on each resize, centred at (240, 400) so world (0, 0) is the
        // bottom-left corner.
        camera = new OrthographicCamera(GameWidth, GameHeight);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);


        // Stretch scaling fills the whole window, so the 480 by 800 world is distorted when the
        // window has another aspect ratio.
        viewport = new ScalingViewport(Scaling.stretch, GameWidth, GameHeight, camera);

        stage.setViewport(viewport);
        // Updated without re-centring, keeping the camera position set above.
        stage.getViewport().update(width, height);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // The skin holds the shared Assetmanager textures, which later screens still draw, so only
        // its font is disposed here.
        stage.dispose();
        batch.dispose();
        skin.getFont("default").dispose();
    }
}
