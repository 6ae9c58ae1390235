/*
 * Plays an eighteen-key on-screen piano, from C up to the F an octave and a fourth higher, through
 * one channel of the Java Sound synthesizer. A mouse press or release on a button, and a press or
 * release of a bound keyboard key, both call the same handler pair. That pair turns the key's
 * semitone offset into a MIDI note through getNoteCode and the shared octave field, which runs
 * from 1 to 7. Holding the minor or major chord control makes a key press sound a triad. Per-key
 * held flags drop repeated presses and tell each release whether the partner key an octave away
 * still needs its pitch.
 */
package chord.midi;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class MidiTable extends javax.swing.JFrame {
    int note = 60;

    /**
     * The current octave, shown in OctLabel. The octave handlers keep it between 1 and 7, and
     * getNoteCode maps octave 4 so the lower C lands on MIDI note 60.
     */
    int octave = 4;
    /**
     * The single synthesizer channel that every handler sends note-on and note-off messages to.
     * The constructor assigns it only when the synthesizer opens; otherwise it stays null.
     */
    MidiChannel piano1;
    /**
     * Action-map names for the key bindings, one for the press and one for the release of each
     * key. Each name must differ from the rest, because addKeyBind stores actions by name and a
     * repeated name would replace the earlier action.
     */
    private static final String labelCa   = "keyActC";
    private static final String labelCda  = "keyDeactC";
    private static final String labelCsa  = "keyActCs";
    private static final String labelCsda = "keyDeactCs";
    private static final String labelDa   = "keyActD";
    private static final String labelDda  = "keyDeactD";
    private static final String labelDsa  = "keyActDs";
    private static final String labelDsda = "keyDeactDs";
    private static final String labelEa   = "keyActE";
    private static final String labelEda  = "keyDeactE";
    private static final String labelFa   = "keyActF";
    private static final String labelFda  = "keyDeactF";
    private static final String labelFsa  = "keyActFs";
    private static final String labelFsda = "keyDeactFs";
    private static final String labelGa   = "keyActG";
    private static final String labelGda  = "keyDeactG";
    private static final String labelGsa  = "keyActGs";
    private static final String labelGsda = "keyDeactGs";
    private static final String labelAa   = "keyActA";
    private static final String labelAda  = "keyDeactA";
    private static final String labelAsa  = "keyActAs";
    private static final String labelAsda = "keyDeactAs";
    private static final String labelBa   = "keyActB";
    private static final String labelBda  = "keyDeactB";
    private static final String labelC2a   = "keyActC2";
    private static final String labelC2da  = "keyDeactC2";
    private static final String labelC2sa  = "keyActCs2";
    private static final String labelC2sda = "keyDeactCs2";
    private static final String labelD2a   = "keyActD2";
    private static final String labelD2da  = "keyDeactD2";
    private static final String labelD2sa  = "keyActDs2";
    private static final String labelD2sda = "keyDeactDs2";
    private static final String labelE2a   = "keyActE2";
    private static final String labelE2da  = "keyDeactE2";
    private static final String labelF2a   = "keyActF2";
    private static final String labelF2da  = "keyDeactF2";
    /**
     * The octave-down and octave-up names have only a press entry. The chord modifiers that follow
     * have both press and release entries, because they act only while held.
     */
    private static final String OctMin     = "keyActOD";
    private static final String OctPls     = "keyActOU";
    private static final String MinChord   = "keyActMin";
    private static final String MinChordda = "keyDeactMin";
    private static final String MajChord   = "keyActMaj";
    private static final String MajChordda = "keyDeactMaj";    
    
    MidiChannel channel;
    
    /**
     * Held flags, one per piano key. The press handler sets its flag and reads it to ignore
     * repeated presses, and the release handler clears it. The partner key an octave away reads it
     * to decide whether to sweep note-offs.
     */
    boolean isCon, isCson, isDon, isDson, isEon, isFon, isFson, isGon, isGson, isAon, isAson, isBon;
    /**
     * isMajOn and isMinOn are the chord modifiers. A key press with exactly one of them true plays
     * a triad; with none or both true it plays a single note.
     */
    boolean isBson, isC2on, isC2son, isD2on, isD2son, isE2on, isF2on, isF2son, isMajOn, isMinOn;
    
    /**
     * Builds the widgets first, so OctLabel exists before the octave is written into it. It then
     * opens the default synthesizer and binds every piano, octave and chord key on the keyboard. A
     * MidiUnavailableException is only printed, and construction goes on to the key bindings with
     * the channel unset.
     */
    public MidiTable() {
        initComponents();
        try {
			// MidiSystem.getSynthesizer and open can both throw MidiUnavailableException, which
			// lands in the catch below.
			Synthesizer synth = MidiSystem.getSynthesizer( );
			synth.open( );
			// Loads instrument 0 of the default soundbank into the opened synthesizer before the
			// channel is taken.
			synth.loadInstrument(synth.getDefaultSoundbank().getInstruments()[0]);

			// Channel 0 carries every note, single or chord. A note-off for one pitch therefore
			// stops that pitch whichever key started it, which is why the release handlers check
			// partner keys.
			piano1 = synth.getChannels()[0];
        } catch (MidiUnavailableException ex) {
            ex.printStackTrace();
        }

        // Replaces the two-space placeholder set in initComponents with the starting octave, 4.
        OctLabel.setText(octave + "");
        
        // Bindings go on the content pane. Each pair below wires a key's press to a pressed
        // handler and its release to the matching released handler, passing null because none of
        // those handlers reads its event argument.
        JPanel contentPane = (JPanel) this.getContentPane(); 
        Action actC = new AbstractAction(){ public void actionPerformed(ActionEvent e){ C1MousePressed(null); } };
        Action deactC = new AbstractAction(){ public void actionPerformed(ActionEvent e){ C1MouseReleased(null); } };
        // A maps to the lower C. Following the button captions, the row A S D F G H J K L ; '
        // gives the white keys, and W E T Y U O P above it give the sharps.
        addKeyBind(contentPane, "pressed A", actC, labelCa);
        addKeyBind(contentPane, "released A", deactC, labelCda);

        Action actCs = new AbstractAction(){ public void actionPerformed(ActionEvent e){ cSharp1MousePressed(null); } };
        Action deactCs = new AbstractAction(){ public void actionPerformed(ActionEvent e){ cSharp1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed W", actCs, labelCsa);
        addKeyBind(contentPane, "released W",deactCs,labelCsda);

        Action actD = new AbstractAction(){ public void actionPerformed(ActionEvent e){ D1MousePressed(null); } };
        Action deactD = new AbstractAction(){ public void actionPerformed(ActionEvent e){ D1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed S", actD, labelDa);
        addKeyBind(contentPane, "released S",deactD,labelDda);

        Action actDs = new AbstractAction(){ public void actionPerformed(ActionEvent e){ dSharp1MousePressed(null); } };
        Action deactDs = new AbstractAction(){ public void actionPerformed(ActionEvent e){ dSharp1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed E", actDs, labelDsa);
        addKeyBind(contentPane, "released E",deactDs,labelDsda);

        // From here the act and deact locals are reused. Each addKeyBind call has already stored
        // the earlier action objects in the action map, so reassigning the locals leaves earlier
        // bindings intact.
        Action act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ E1MousePressed(null); } };
        Action deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ E1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed D", act, labelEa);
        addKeyBind(contentPane, "released D",deact,labelEda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ F1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ F1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed F", act, labelFa);
        addKeyBind(contentPane, "released F",deact,labelFda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ fSharp1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ fSharp1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed T", act, labelFsa);
        addKeyBind(contentPane, "released T",deact,labelFsda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ G1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ G1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed G", act, labelGa);
        addKeyBind(contentPane, "released G",deact,labelGda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ gSharp1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ gSharp1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed Y", act, labelGsa);
        addKeyBind(contentPane, "released Y",deact,labelGsda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ A1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ A1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed H", act, labelAa);
        addKeyBind(contentPane, "released H",deact,labelAda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ aSharp1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ aSharp1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed U", act, labelAsa);
        addKeyBind(contentPane, "released U",deact,labelAsda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ B1MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ B1MouseReleased(null); } };
        addKeyBind(contentPane, "pressed J", act, labelBa);
        addKeyBind(contentPane, "released J",deact,labelBda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ C2MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ C2MouseReleased(null); } };
        addKeyBind(contentPane, "pressed K", act, labelC2a);
        addKeyBind(contentPane, "released K",deact,labelC2da);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ cSharp2MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ cSharp2MouseReleased(null); } };
        addKeyBind(contentPane, "pressed O", act, labelC2sa);
        addKeyBind(contentPane, "released O",deact,labelC2sda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ D2MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ D2MouseReleased(null); } };
        addKeyBind(contentPane, "pressed L", act, labelD2a);
        addKeyBind(contentPane, "released L",deact,labelD2da);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ dSharp2MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ dSharp2MouseReleased(null); } };
        addKeyBind(contentPane, "pressed P", act, labelD2sa);
        addKeyBind(contentPane, "released P",deact,labelD2sda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ E2MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ E2MouseReleased(null); } };
        // The semicolon and apostrophe keys are named by their KeyEvent constant names, SEMICOLON
        // and QUOTE, which is the form KeyStroke.getKeyStroke parses.
        addKeyBind(contentPane, "pressed SEMICOLON", act, labelE2a);
        addKeyBind(contentPane, "released SEMICOLON",deact,labelE2da);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ F2MousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ F2MouseReleased(null); } };
        addKeyBind(contentPane, "pressed QUOTE", act, labelF2a);
        addKeyBind(contentPane, "released QUOTE",deact,labelF2da);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ OctDownActionPerformed(null); } };
        // Z and X carry no pressed or released prefix, which KeyStroke.getKeyStroke reads as a key
        // press. Each press event steps the octave once, within the limits in the octave handlers.
        addKeyBind(contentPane, "Z", act, OctMin);
        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ OctUpActionPerformed(null); } };
        addKeyBind(contentPane, "X", act, OctPls);
        
        // C and V drive the minor and major chord modifiers. Because they also have release
        // bindings, each modifier lasts only while its key is down.
        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ MinCMousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ MinCMouseReleased(null); } };
        addKeyBind(contentPane, "pressed C", act, MinChord);
        addKeyBind(contentPane, "released C",deact,MinChordda);

        act = new AbstractAction(){ public void actionPerformed(ActionEvent e){ MajCMousePressed(null); } };
        deact = new AbstractAction(){ public void actionPerformed(ActionEvent e){ MajCMouseReleased(null); } };
        addKeyBind(contentPane, "pressed V", act, MajChord);
        addKeyBind(contentPane, "released V",deact,MajChordda);
    }

    //Private Methods
    private void addKeyBind(JComponent contentPane, String key, Action action, String label) {
        // Registers a binding in two steps: the input map ties the keystroke to the label, and the
        // action map ties the label to the action. WHEN_IN_FOCUSED_WINDOW fires the keystroke
        // whichever component in the window has focus, so clicking a button does not stop keyboard
        // play. A repeated keystroke replaces its label, and a repeated label replaces its action.
        InputMap iMap = contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap aMap = contentPane.getActionMap();

        iMap.put(KeyStroke.getKeyStroke(key), label);
        aMap.put(label, action);       
    }
    
    /**
     * Creates every button and label, attaches the listeners that route input to the handlers
     * below, and arranges the window with GroupLayout. The constructor calls this before anything
     * else because it writes to OctLabel afterwards.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        OctDown = new javax.swing.JButton();
        OctUp = new javax.swing.JButton();
        MajC = new javax.swing.JButton();
        MinC = new javax.swing.JButton();
        C1 = new javax.swing.JButton();
        E1 = new javax.swing.JButton();
        D1 = new javax.swing.JButton();
        F1 = new javax.swing.JButton();
        A1 = new javax.swing.JButton();
        G1 = new javax.swing.JButton();
        D2 = new javax.swing.JButton();
        F2 = new javax.swing.JButton();
        E2 = new javax.swing.JButton();
        C2 = new javax.swing.JButton();
        B1 = new javax.swing.JButton();
        cSharp1 = new javax.swing.JButton();
        dSharp1 = new javax.swing.JButton();
        fSharp1 = new javax.swing.JButton();
        gSharp1 = new javax.swing.JButton();
        aSharp1 = new javax.swing.JButton();
        cSharp2 = new javax.swing.JButton();
        dSharp2 = new javax.swing.JButton();
        OctTitle = new javax.swing.JLabel();
        OctLabel = new javax.swing.JLabel();

        // Closing the window ends the application rather than just hiding the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // Captions use HTML so the bound keyboard key sits on one line and the button's role on
        // the next.
        OctDown.setText("<html>Z<br>-");
        // The octave buttons use an action listener, which fires on a completed click. The piano
        // and chord buttons below use mouse listeners so that press and release are handled
        // separately.
        OctDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OctDownActionPerformed(evt);
            }
        });

        OctUp.setText("<html>X<br>+");
        OctUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OctUpActionPerformed(evt);
            }
        });

        MajC.setText("<html>V<br>Maj.Chord");
        // Mouse press sets the major modifier and mouse release clears it, so the modifier holds
        // only while this button is physically pressed.
        MajC.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MajCMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                MajCMouseReleased(evt);
            }
        });

        MinC.setText("<html>C<br>Min. Chord");
        // Same press-and-release wiring as the major button, driving the minor modifier.
        MinC.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MinCMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                MinCMouseReleased(evt);
            }
        });

        C1.setText("<html>A<br><br>C");
        // Every piano button gets this pair of listeners: press starts its sound and release stops
        // it, through the same handlers the keyboard bindings call.
        C1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                C1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                C1MouseReleased(evt);
            }
        });

        E1.setText("<html>D<br><br>E");
        E1.setToolTipText("");
        E1.setActionCommand("<html>D<br>");
        E1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                E1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                E1MouseReleased(evt);
            }
        });

        D1.setText("<html>S<br><br>D");
        D1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                D1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                D1MouseReleased(evt);
            }
        });

        F1.setText("<html>F<br><br>F");
        F1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                F1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                F1MouseReleased(evt);
            }
        });

        A1.setText("<html>H<br><br>A");
        A1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                A1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                A1MouseReleased(evt);
            }
        });

        G1.setText("<html>G<br><br>G");
        G1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                G1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                G1MouseReleased(evt);
            }
        });

        D2.setText("<html>L<br><br>D");
        D2.setToolTipText("");
        D2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                D2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                D2MouseReleased(evt);
            }
        });

        F2.setText("<html>'<br><br>F");
        F2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                F2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                F2MouseReleased(evt);
            }
        });

        E2.setText("<html>;<br><br>E");
        E2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                E2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                E2MouseReleased(evt);
            }
        });

        C2.setText("<html>K<br><br>C");
        C2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                C2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                C2MouseReleased(evt);
            }
        });

        B1.setText("<html>J<br><br>B");
        B1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                B1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                B1MouseReleased(evt);
            }
        });

        // Black keys are painted black with white text, and their captions give both names for the
        // pitch.
        cSharp1.setBackground(java.awt.Color.BLACK);
        cSharp1.setForeground(java.awt.Color.WHITE);
        cSharp1.setText("<html>W<br><br>C#/Db");
        cSharp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cSharp1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                cSharp1MouseReleased(evt);
            }
        });

        dSharp1.setBackground(java.awt.Color.BLACK);
        dSharp1.setForeground(java.awt.Color.WHITE);
        dSharp1.setText("<html>E<br><br>D#/Eb");
        dSharp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                dSharp1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                dSharp1MouseReleased(evt);
            }
        });

        fSharp1.setBackground(java.awt.Color.BLACK);
        fSharp1.setForeground(java.awt.Color.WHITE);
        fSharp1.setText("<html>T<br><br>F#/Gb");
        fSharp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                fSharp1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                fSharp1MouseReleased(evt);
            }
        });

        gSharp1.setBackground(java.awt.Color.BLACK);
        gSharp1.setForeground(java.awt.Color.WHITE);
        gSharp1.setText("<html>Y<br><br>G#/Ab");
        gSharp1.setToolTipText("");
        gSharp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                gSharp1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                gSharp1MouseReleased(evt);
            }
        });

        aSharp1.setBackground(java.awt.Color.BLACK);
        aSharp1.setForeground(java.awt.Color.WHITE);
        aSharp1.setText("<html>U<br><br>A#/Bb");
        aSharp1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                aSharp1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                aSharp1MouseReleased(evt);
            }
        });

        cSharp2.setBackground(java.awt.Color.BLACK);
        cSharp2.setForeground(java.awt.Color.WHITE);
        cSharp2.setText("<html>O<br><br>C#/Db");
        cSharp2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                cSharp2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                cSharp2MouseReleased(evt);
            }
        });

        dSharp2.setBackground(java.awt.Color.BLACK);
        dSharp2.setForeground(java.awt.Color.WHITE);
        dSharp2.setText("<html>P<br><br>D#/Eb");
        dSharp2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                dSharp2MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                dSharp2MouseReleased(evt);
            }
        });

        OctTitle.setText("Octave:");

        // The octave number is shown in an 18-point font. Its initial two-space text is replaced
        // by the constructor.
        OctLabel.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 18));
        OctLabel.setText("  ");

        // Horizontally, the eleven white keys, each 65 wide, form one row. The octave buttons,
        // octave label and chord buttons form a second row from the same left edge. The seven
        // black keys, each 57 wide, form their own row, offset by gaps of 54, 80 and 86 so they
        // sit between the white keys.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(C1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(D1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(E1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(F1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(G1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(A1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(B1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(C2, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(D2, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(E2, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(F2, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(OctDown, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(OctUp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(OctTitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(OctLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addComponent(MinC, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(MajC, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
            .addGroup(layout.createSequentialGroup()
                .addGap(54, 54, 54)
                .addComponent(cSharp1, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dSharp1, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(80, 80, 80)
                .addComponent(fSharp1, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(gSharp1, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(aSharp1, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(86, 86, 86)
                .addComponent(cSharp2, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dSharp2, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, the black keys, 78 high and free to stretch, sit above the white keys, which
        // are fixed at 130. The octave and chord controls, 64 high, form the bottom band.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cSharp2, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                        .addComponent(dSharp2, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cSharp1, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                        .addComponent(dSharp1, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                        .addComponent(fSharp1, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                        .addComponent(aSharp1, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                        .addComponent(gSharp1, javax.swing.GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(A1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(B1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(C2, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(E2, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(D2, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(F2, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(C1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(D1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(E1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(F1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(G1, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(OctDown, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(OctUp, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(MinC, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(MajC, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(OctTitle)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(OctLabel)))))
                .addContainerGap())
        );

        // Sizes the frame to the finished layout's preferred size, so it must come after both
        // layout groups are set.
        pack();
    }// </editor-fold>

    /**
     * Raises the octave by one, refusing to pass 7, and updates the label only when the value
     * changes. At 7 the highest key, F2, maps to 12*8+17 = 113, and a major chord on it reaches
     * 120, still inside MIDI's 0 to 127. Keys already sounding keep their pitch; their release
     * computes codes at the new octave, and its sweep covers the key's pitch class in every
     * octave.
     */
    private void OctUpActionPerformed(java.awt.event.ActionEvent evt) {
        if (octave < 7){
            octave =  octave + 1;
            OctLabel.setText(octave + "");
        }
    }

    /**
     * Lowers the octave by one, stopping at 1. There the lower C maps to 12*2 = 24, and a minor
     * chord on it sounds 24, 27 and 31.
     */
    private void OctDownActionPerformed(java.awt.event.ActionEvent evt) {
        if (1 < octave){
            octave =  octave - 1;
            OctLabel.setText(octave + "");
        }
    }

    /**
     * Sounds a major triad on the one channel: the root, the major third 4 semitones up and the
     * fifth 7 up, all at velocity 107. Root 60 gives 60, 64 and 67.
     */
    private void playMajChord(int rootCode){
        piano1.noteOn(rootCode, 107);
        piano1.noteOn( rootCode + 4 , 107);
        piano1.noteOn( rootCode + 7 , 107);        
    }
    
    /**
     * Same shape as playMajChord but with the minor third 3 semitones up, so root 60 gives 60, 63
     * and 67.
     */
    private void playMinChord(int rootCode){
        piano1.noteOn(rootCode, 107);
        piano1.noteOn( rootCode + 3, 107);
        piano1.noteOn( rootCode + 7, 107);    
    }
    
    /**
     * Sends note-off for the three major-triad pitches built on rootCode. Release handlers call it
     * together with stopMinChord, so both possible thirds are cleared whichever chord was played
     * and whether or not a modifier is still held.
     */
    private void stopMajChord(int rootCode){
        piano1.noteOff(rootCode,  107);
        piano1.noteOff(rootCode + 4 ,  107);
        piano1.noteOff(rootCode + 7 ,  107);
    }

    /**
     * Counterpart of stopMajChord for the minor third. Because the release handlers call both, the
     * root and fifth each get two note-offs.
     */
    private void stopMinChord(int rootCode){
        piano1.noteOff(rootCode, 107);
        piano1.noteOff(rootCode + 3, 107);
        piano1.noteOff(rootCode + 7, 107);        
    }
    
    /**
     * Starts the lower C, semitone offset 0. When isCon is already true each branch returns at
     * once, so repeated press events while the key is down add nothing. The flag is set before
     * sounding. At octave 4 a major press plays 60, 64 and 67.
     */
    private void C1MousePressed(java.awt.event.MouseEvent evt) {                                
        // Major chord only when the major modifier is on and the minor one is off; the next test
        // is the mirror case.
        if (isMajOn && !isMinOn){
            if (isCon){ return; }
            else {
               isCon = true;
               playMajChord(getNoteCode(0));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isCon){ return; }
            else {
               isCon = true;
               playMinChord(getNoteCode(0));
            }
        }
        else {
            if (isCon){ return; }
            else {
               isCon = true;
               // The single-note path runs when neither modifier is on, and also when both are,
               // since neither exclusive test matches.
               piano1.noteOn(getNoteCode(0), 107);
            }    
        }
    }                               

    /**
     * Stops the lower C. It first clears both triad shapes built on the C at the current octave.
     */
    private void C1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(0));
        stopMinChord(getNoteCode(0));
        // Unless the upper C is held, sends note-off to every C from 12 to 108, which also
        // silences a C started under an earlier octave. The upper C lies between 36 and 108 over
        // octaves 1 to 7, all inside this sweep, so sweeping while it is held would cut it off.
        if (!isC2on) {
            piano1.noteOff(12, 107);
            piano1.noteOff(24 , 107);
            piano1.noteOff(36 , 107);
            piano1.noteOff(48 , 107);
            piano1.noteOff(60 , 107);
            piano1.noteOff(72 , 107);
            piano1.noteOff(84 , 107);
            piano1.noteOff(96 , 107);
            piano1.noteOff(108, 107);
        }
        
        // Cleared last so the next press is no longer treated as a repeat.
        isCon = false;
    }                                

    /**
     * Same press logic as the lower C for C sharp, offset 1, guarded by isCson. At octave 4 the
     * single note is 61, and a minor chord is 61, 64 and 68.
     */
    private void cSharp1MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isCson){ return; }
            else {
                isCson = true;
                playMajChord(getNoteCode(1));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isCson){ return; }
            else {
                isCson = true;
                playMinChord(getNoteCode(1));
            }
        }
        else {
            if (isCson){ return; }
            else {
                isCson = true;
                piano1.noteOn(getNoteCode(1), 107);    
            }
        }
    }                                    

    /**
     * Clears both triads on offset 1. It then sweeps every C sharp from 13 to 109 unless the upper
     * C sharp is held, whose pitch, 37 to 109 over octaves 1 to 7, lies in that sweep.
     */
    private void cSharp1MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(1));
        stopMinChord(getNoteCode(1));

        if (!isC2son) {
            piano1.noteOff(13 , 107);
            piano1.noteOff(25 , 107);
            piano1.noteOff(37 , 107);
            piano1.noteOff(49 , 107);
            piano1.noteOff(61 , 107);
            piano1.noteOff(73 , 107);
            piano1.noteOff(85 , 107);
            piano1.noteOff(97 , 107);
            piano1.noteOff(109, 107);
        }
        
        isCson = false;
    }                                     

    /**
     * Starts D, offset 2, guarded by isDon. At octave 4 the note is 62, and a major chord is 62,
     * 66 and 69.
     */
    private void D1MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isDon){ return; }
            else {
                isDon = true;
                playMajChord(getNoteCode(2));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isDon){ return; }
            else {
                isDon = true;
                playMinChord(getNoteCode(2));
            }
        }
        else {
            if (isDon){ return; }
            else {
                isDon = true;
                piano1.noteOn(getNoteCode(2), 107);   
            }
        }
    }                               

    /**
     * Clears both triads on offset 2, then every D from 14 to 110 unless isD2on. The upper D, 38
     * to 110 across the octaves, would otherwise be silenced.
     */
    private void D1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(2));
        stopMinChord(getNoteCode(2));

        if (!isD2on) {
            piano1.noteOff(14 , 107);
            piano1.noteOff(26 , 107);
            piano1.noteOff(38 , 107);
            piano1.noteOff(50 , 107);
            piano1.noteOff(62 , 107);
            piano1.noteOff(74 , 107);
            piano1.noteOff(86 , 107);
            piano1.noteOff(98 , 107);
            piano1.noteOff(110, 107);
        }
        
        isDon = false;
    }                                

    /**
     * Starts D sharp, offset 3, guarded by isDson. At octave 4 the note is 63.
     */
    private void dSharp1MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isDson){ return; }
            else {
                isDson = true;
                playMajChord(getNoteCode(3));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isDson){ return; }
            else {
                isDson = true;
                playMinChord(getNoteCode(3));
            }
        }
        else {
            if (isDson){ return; }
            else {
                isDson = true;
                piano1.noteOn(getNoteCode(3), 107);
            }
        }
    }                                    

    /**
     * Clears both triads on offset 3, then every D sharp from 15 to 111 unless the upper D sharp,
     * 39 to 111, is held.
     */
    private void dSharp1MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(3));
        stopMinChord(getNoteCode(3));

        if (!isD2son) {
            piano1.noteOff(15,  107);
            piano1.noteOff(27 , 107);
            piano1.noteOff(39 , 107);
            piano1.noteOff(51 , 107);
            piano1.noteOff(63 , 107);
            piano1.noteOff(75 , 107);
            piano1.noteOff(87 , 107);
            piano1.noteOff(99 , 107);
            piano1.noteOff(111, 107);
        }
        
        isDson = false;
    }                                     

    /**
     * Starts F, offset 5, guarded by isFon. At octave 4 the note is 65, and a major chord is 65,
     * 69 and 72.
     */
    private void F1MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isFon){ return; }
            else {
                isFon = true;
                playMajChord(getNoteCode(5));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isFon){ return; }
            else {
                isFon = true;
                playMinChord(getNoteCode(5));
            }
        }
        else {
            if (isFon){ return; }
            else {
                isFon = true;
                piano1.noteOn(getNoteCode(5), 107);
            }
        }
    }                               

    /**
     * Starts F sharp, offset 6, guarded by isFson. At octave 4 the note is 66.
     */
    private void fSharp1MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isFson){ return; }
            else {
                isFson = true;
                playMajChord(getNoteCode(6));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isFson){ return; }
            else {
                isFson = true;
                playMinChord(getNoteCode(6));
            }
        }
        else {
            if (isFson){ return; }
            else {
                isFson = true;
                piano1.noteOn(getNoteCode(6), 107);
            }
        }
    } 
    /**
     * Clears both triads on offset 6, then every F sharp from 18 to 114 with no guard, since the
     * layout has no second F sharp key.
     */
    private void fSharp1MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(6));
        stopMinChord(getNoteCode(6));

        piano1.noteOff(18 , 107);
        piano1.noteOff(30 , 107);
        piano1.noteOff(42 , 107);
        piano1.noteOff(54 , 107);
        piano1.noteOff(66 , 107);
        piano1.noteOff(78 , 107);
        piano1.noteOff(90 , 107);
        piano1.noteOff(102, 107);
        piano1.noteOff(114, 107);
        isFson = false;
    }                                     

    /**
     * Starts G, offset 7, guarded by isGon. At octave 4 the note is 67, and a major chord is 67,
     * 71 and 74.
     */
    private void G1MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isGon){ return; }
            else {
                isGon = true;
                playMajChord(getNoteCode(7));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isGon){ return; }
            else {
                isGon = true;
                playMinChord(getNoteCode(7));
            }
        }
        else {
            if (isGon){ return; }
            else {
                isGon = true;
                piano1.noteOn(getNoteCode(7), 107);    
            }
        }
    }                               

    /**
     * Clears both triads on offset 7, then every G from 19 to 115 with no guard, since only one G
     * key exists.
     */
    private void G1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(7));
        stopMinChord(getNoteCode(7));
        piano1.noteOff(19 , 107);
        piano1.noteOff(31 , 107);
        piano1.noteOff(43 , 107);
        piano1.noteOff(55 , 107);
        piano1.noteOff(67 , 107);
        piano1.noteOff(79 , 107);
        piano1.noteOff(91 , 107);
        piano1.noteOff(103, 107);
        piano1.noteOff(115, 107);
        isGon = false;

    }                                

    /**
     * Release for G sharp, offset 8, placed before its press handler. It clears both triads, then
     * every G sharp from 20 to 116 with no guard.
     */
    private void gSharp1MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(8));
        stopMinChord(getNoteCode(8));
        piano1.noteOff(20 , 107);
        piano1.noteOff(32 , 107);
        piano1.noteOff(44 , 107);
        piano1.noteOff(56 , 107);
        piano1.noteOff(68 , 107);
        piano1.noteOff(80 , 107);
        piano1.noteOff(92 , 107);
        piano1.noteOff(104, 107);
        piano1.noteOff(116, 107);

        isGson = false;
    }                                    

    /**
     * Starts G sharp, offset 8, guarded by isGson. At octave 4 the note is 68, and a minor chord
     * is 68, 71 and 75.
     */
    private void gSharp1MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isGson){ return; }
            else {
                isGson = true;
                playMajChord(getNoteCode(8));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isGson){ return; }
            else {
                isGson = true;
                playMinChord(getNoteCode(8));
            }
        }
        else {
            if (isGson){ return; }
            else {
                isGson = true;
                piano1.noteOn(getNoteCode(8), 107);
            }
        }
    }                                    

    /**
     * Starts A, offset 9, guarded by isAon. At octave 4 the note is 69, and a minor chord is 69,
     * 72 and 76.
     */
    private void A1MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isAon){ return; }
            else {
                isAon = true;
                playMajChord(getNoteCode(9));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isAon){ return; }
            else {
                isAon = true;
                playMinChord(getNoteCode(9));
            }
        }
        else {
            if (isAon){ return; }
            else {
                isAon = true;
                piano1.noteOn(getNoteCode(9), 107);

            }

        }
    }                               

    /**
     * Clears both triads on offset 9, then every A from 21 to 117 with no guard, since only one A
     * key exists.
     */
    private void A1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(9));
        stopMinChord(getNoteCode(9));
        piano1.noteOff(21 , 107);
        piano1.noteOff(33 , 107);
        piano1.noteOff(45 , 107);
        piano1.noteOff(57 , 107);
        piano1.noteOff(69 , 107);
        piano1.noteOff(81 , 107);
        piano1.noteOff(93 , 107);
        piano1.noteOff(105, 107);
        piano1.noteOff(117, 107);
        
        isAon = false;
    }                                

    /**
     * Starts A sharp, offset 10, guarded by isAson. At octave 4 the note is 70.
     */
    private void aSharp1MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isAson){ return; }
            else {
                isAson = true;
                playMajChord(getNoteCode(10));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isAson){ return; }
            else {
                isAson = true;
                playMinChord(getNoteCode(10));
            }
        }
        else {
            if (isAson){ return; }
            else {
                isAson = true;
                piano1.noteOn(getNoteCode(10), 107);
            }
        }
    }                                    

    /**
     * Clears both triads on offset 10, then every A sharp from 22 to 118 with no guard.
     */
    private void aSharp1MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(10));
        stopMinChord(getNoteCode(10));
        piano1.noteOff(22,  107);
        piano1.noteOff(34 , 107);
        piano1.noteOff(46 , 107);
        piano1.noteOff(58 , 107);
        piano1.noteOff(70 , 107);
        piano1.noteOff(82 , 107);
        piano1.noteOff(94 , 107);
        piano1.noteOff(106, 107);
        piano1.noteOff(118, 107);
        
        isAson = false;
    }                                     

    /**
     * Starts B, offset 11, guarded by isBon. At octave 4 the note is 71, and a major chord is 71,
     * 75 and 78.
     */
    private void B1MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isBon){ return; }
            else {
                isBon = true;
                playMajChord(getNoteCode(11));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isBon){ return; }
            else {
                isBon = true;
                playMinChord(getNoteCode(11));
            }
        }
        else {
            if (isBon){ return; }
            else {
                isBon = true;
                piano1.noteOn(getNoteCode(11), 107);
            }
        }
    }                               

    /**
     * Clears both triads on offset 11, then every B from 23 to 119 with no guard, since only one B
     * key exists.
     */
    private void B1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(11));
        stopMinChord(getNoteCode(11));
        piano1.noteOff(23 , 107);
        piano1.noteOff(35 , 107);
        piano1.noteOff(47 , 107);
        piano1.noteOff(59 , 107);
        piano1.noteOff(71 , 107);
        piano1.noteOff(83 , 107);
        piano1.noteOff(95 , 107);
        piano1.noteOff(107, 107);
        piano1.noteOff(119, 107);
        
        isBon = false;
    }                                

    /**
     * Starts the upper C, offset 12, one octave above the lower C, so 72 at octave 4. Its flag
     * isC2on is what C1MouseReleased checks before sweeping.
     */
    private void C2MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isC2on){ return; }
            else {
                isC2on = true;
                playMajChord(getNoteCode(12));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isC2on){ return; }
            else {
                isC2on = true;
                playMinChord(getNoteCode(12));
            }
        }
        else {
            if (isC2on){ return; }
            else {
                isC2on = true;
                piano1.noteOn(getNoteCode(12), 107);
            }
        }
    }                               

    /**
     * Clears both triads on offset 12. It then sweeps every C from 24 to 120 unless the lower C is
     * held, whose pitch, 24 to 96 across the octaves, lies in that sweep.
     */
    private void C2MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(12));
        stopMinChord(getNoteCode(12));

        if (!isCon) {
            piano1.noteOff(24 , 107);
            piano1.noteOff(36 , 107);
            piano1.noteOff(48 , 107);
            piano1.noteOff(60 , 107);
            piano1.noteOff(72 , 107);
            piano1.noteOff(84 , 107);
            piano1.noteOff(96 , 107);
            piano1.noteOff(108, 107);
            piano1.noteOff(120, 107);
        }
        isC2on = false;
        
    }                                

    /**
     * Starts the upper C sharp, offset 13, so 73 at octave 4. Its flag isC2son guards the lower C
     * sharp's sweep.
     */
    private void cSharp2MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isC2son){ return; }
            else {
                isC2son = true;
                playMajChord(getNoteCode(13));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isC2son){ return; }
            else {
                isC2son = true;
                playMinChord(getNoteCode(13));
            }
        }
        else {
            if (isC2son){ return; }
            else {
                isC2son = true;
                piano1.noteOn(getNoteCode(13), 107);
            }
        }
    }                                    

    /**
     * Clears both triads on offset 13, then every C sharp from 25 to 121 unless the lower C sharp,
     * 25 to 97, is held.
     */
    private void cSharp2MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(13));
        stopMinChord(getNoteCode(13));
        if (!isCson) {
            piano1.noteOff(25 , 107);
            piano1.noteOff(37 , 107);
            piano1.noteOff(49 , 107);
            piano1.noteOff(61 , 107);
            piano1.noteOff(73 , 107);
            piano1.noteOff(85 , 107);
            piano1.noteOff(97 , 107);
            piano1.noteOff(109, 107);
            piano1.noteOff(121, 107);
        }
        
        isC2son = false;
    }                                     

    /**
     * Starts the upper D, offset 14, so 74 at octave 4. Its flag isD2on guards the lower D's
     * sweep.
     */
    private void D2MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isD2on){ return; }
            else {
                isD2on = true;
                playMajChord(getNoteCode(14));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isD2on){ return; }
            else {
                isD2on = true;
                playMinChord(getNoteCode(14));
            }
        }
        else {
            if (isD2on){ return; }
            else {
                isD2on = true;
                piano1.noteOn(getNoteCode(14), 107);
            }
        }
    }                               

    /**
     * Clears both triads on offset 14, then every D from 26 to 122 unless the lower D, 26 to 98,
     * is held.
     */
    private void D2MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(14));
        stopMinChord(getNoteCode(14));

        if (!isDon) {
            piano1.noteOff(26 , 107);
            piano1.noteOff(38 , 107);
            piano1.noteOff(50 , 107);
            piano1.noteOff(62 , 107);
            piano1.noteOff(74 , 107);
            piano1.noteOff(86 , 107);
            piano1.noteOff(98 , 107);
            piano1.noteOff(110, 107);
            piano1.noteOff(122, 107);
        }
        
        isD2on = false;
    }                                

    /**
     * Starts the upper D sharp, offset 15, so 75 at octave 4. Its flag isD2son guards the lower D
     * sharp's sweep.
     */
    private void dSharp2MousePressed(java.awt.event.MouseEvent evt) {                                     
        if (isMajOn && !isMinOn){
            if (isD2son){ return; }
            else {
                isD2son = true;
                playMajChord(getNoteCode(15));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isD2son){ return; }
            else {
                isD2son = true;
                playMinChord(getNoteCode(15));
            }
        }
        else {
            if (isD2son){ return; }
            else {
                isD2son = true;
                piano1.noteOn(getNoteCode(15), 107);
            }
        }
    }                                    

    /**
     * Clears both triads on offset 15, then every D sharp from 27 to 123 unless the lower D sharp,
     * 27 to 99, is held.
     */
    private void dSharp2MouseReleased(java.awt.event.MouseEvent evt) {                                      
        stopMajChord(getNoteCode(15));
        stopMinChord(getNoteCode(15));

        if (!isDson) {
            piano1.noteOff(27 , 107);
            piano1.noteOff(39 , 107);
            piano1.noteOff(51 , 107);
            piano1.noteOff(63 , 107);
            piano1.noteOff(75 , 107);
            piano1.noteOff(87 , 107);
            piano1.noteOff(99 , 107);
            piano1.noteOff(111, 107);
            piano1.noteOff(123, 107);
        }
        
        isD2son = false;
    }                                     

    /**
     * Starts the upper E, offset 16, so 76 at octave 4. Its flag isE2on guards the lower E's
     * sweep.
     */
    private void E2MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isE2on){ return; }
            else {
                isE2on = true;
                playMajChord(getNoteCode(16));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isE2on){ return; }
            else {
                isE2on = true;
                playMinChord(getNoteCode(16));
            }
        }
        else {
            if (isE2on){ return; }
            else {
                isE2on = true;
                piano1.noteOn(getNoteCode(16), 107);
            }
        }
    }                               

    /**
     * Clears both triads on offset 16, then every E from 28 to 124 unless the lower E, 28 to 100,
     * is held.
     */
    private void E2MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(16));
        stopMinChord(getNoteCode(16));

        if (!isEon) {
            piano1.noteOff(28 , 107);
            piano1.noteOff(40 , 107);
            piano1.noteOff(52 , 107);
            piano1.noteOff(64 , 107);
            piano1.noteOff(76 , 107);
            piano1.noteOff(88 , 107);
            piano1.noteOff(100, 107);
            piano1.noteOff(112, 107);
            piano1.noteOff(124, 107);
        }
        
        isE2on = false;
    }                                

    /**
     * Starts the upper F, offset 17, the highest key, so 77 at octave 4. At octave 7 a major chord
     * on it is 113, 117 and 120.
     */
    private void F2MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isF2on){ return; }
            else {
                isF2on = true;
                playMajChord(getNoteCode(17));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isF2on){ return; }
            else {
                isF2on = true;
                playMinChord(getNoteCode(17));
            }
        }
        else {
            if (isF2on){ return; }
            else {
                isF2on = true;
                piano1.noteOn(getNoteCode(17), 107);
            }
        }
    }                               

    /**
     * Clears both triads on offset 17, then every F from 29 to 125 unless the lower F, 29 to 101,
     * is held.
     */
    private void F2MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(17));
        stopMinChord(getNoteCode(17));

        if (!isFon) {
            piano1.noteOff(29 , 107);
            piano1.noteOff(41 , 107);
            piano1.noteOff(53 , 107);
            piano1.noteOff(65 , 107);
            piano1.noteOff(77 , 107);
            piano1.noteOff(89 , 107);
            piano1.noteOff(101, 107);
            piano1.noteOff(113, 107);
            piano1.noteOff(125, 107);
        }
        isF2on = false;
    }                                

    /**
     * Release for the lower F, offset 5. It clears both triads, then every F from 17 to 113 unless
     * the upper F is held, whose pitch, 41 to 113, lies in that sweep.
     */
    private void F1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(5));
        stopMinChord(getNoteCode(5));

        if (!isF2on) {
            piano1.noteOff(17, 107);
            piano1.noteOff(29 , 107);
            piano1.noteOff(41 , 107);
            piano1.noteOff(53 , 107);
            piano1.noteOff(65 , 107);
            piano1.noteOff(77 , 107);
            piano1.noteOff(89 , 107);
            piano1.noteOff(101, 107);
            piano1.noteOff(113, 107);
        }
        
        isFon = false;
    }                                

    /**
     * Starts the lower E, offset 4, guarded by isEon. At octave 4 the note is 64, and a major
     * chord is 64, 68 and 71.
     */
    private void E1MousePressed(java.awt.event.MouseEvent evt) {                                
        if (isMajOn && !isMinOn){
            if (isEon){ return; }
            else {
                isEon = true;
                playMajChord(getNoteCode(4));
            }
        }
        else if (!isMajOn && isMinOn){
            if (isEon){ return; }
            else {
                isEon = true;
                playMinChord(getNoteCode(4));
            }
        }
        else {
            if (isEon){ return; }
            else {
                isEon = true;
                piano1.noteOn(getNoteCode(4), 107);
            }
        }
    }                                

    /**
     * Clears both triads on offset 4, then every E from 16 to 112 unless the upper E, 40 to 112,
     * is held.
     */
    private void E1MouseReleased(java.awt.event.MouseEvent evt) {                                 
        stopMajChord(getNoteCode(4));
        stopMinChord(getNoteCode(4));
        if (!isE2on) {
            piano1.noteOff(16, 107);
            piano1.noteOff(28 , 107);
            piano1.noteOff(40 , 107);
            piano1.noteOff(52 , 107);
            piano1.noteOff(64 , 107);
            piano1.noteOff(76 , 107);
            piano1.noteOff(88 , 107);
            piano1.noteOff(100, 107);
            piano1.noteOff(112, 107);
        }
        
        isEon = false;
    }
    
    /**
     * Only sets the major flag and makes no sound. Key presses made while it is set play major
     * triads, and keys already sounding are left as they are.
     */
    private void MajCMousePressed(java.awt.event.MouseEvent evt) {                                  
       if (isMajOn) return;
       else{
           isMajOn = true;
       }
    }                                 

    /**
     * Clears the major flag. Notes already sounding play on until their own key is released, and
     * that release stops both triad shapes anyway.
     */
    private void MajCMouseReleased(java.awt.event.MouseEvent evt) {                                   
        isMajOn = false;
    }                                  

    /**
     * Only sets the minor flag. If the major flag is also set, neither triad is chosen and key
     * presses fall back to single notes.
     */
    private void MinCMousePressed(java.awt.event.MouseEvent evt) {                                  
        if (isMinOn) return;
        else {
            isMinOn = true;
        }
    }                                 

    /**
     * Clears the minor flag without stopping any sound.
     */
    private void MinCMouseReleased(java.awt.event.MouseEvent evt) {                                   
        isMinOn = false;
    }

    /**
     * Switches to the Nimbus look and feel if it is installed, stopping at the first match. Any of
     * the four caught exceptions is logged and the default look and feel stays. The frame is then
     * built and shown on the event dispatch thread, where every listener and key binding also
     * runs, so the flags and octave are used from that one thread.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MidiTable.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MidiTable.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MidiTable.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MidiTable.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                MidiTable form = new MidiTable();
                // Passing null centres the window on the screen.
                form.setLocationRelativeTo(null);
                form.setVisible(true);
            }
        });
    }

                             
    /**
     * Button fields named by note and by lower or upper octave, with the black keys under
     * lowercase sharp names. initComponents assigns all of them, and its layout places them.
     */
    private javax.swing.JButton A1;
    private javax.swing.JButton B1;
    private javax.swing.JButton C1;
    private javax.swing.JButton C2;
    private javax.swing.JButton D1;
    private javax.swing.JButton D2;
    private javax.swing.JButton E1;
    private javax.swing.JButton E2;
    private javax.swing.JButton F1;
    private javax.swing.JButton F2;
    private javax.swing.JButton G1;
    private javax.swing.JButton MajC;
    private javax.swing.JButton MinC;
    private javax.swing.JButton OctDown;
    javax.swing.JLabel OctLabel;
    private javax.swing.JButton OctUp;
    private javax.swing.JButton aSharp1;
    private javax.swing.JButton cSharp1;
    private javax.swing.JButton cSharp2;
    private javax.swing.JButton dSharp1;
    private javax.swing.JButton dSharp2;
    private javax.swing.JButton fSharp1;
    private javax.swing.JButton gSharp1;
    private javax.swing.JLabel OctTitle;
                   

    /**
     * Maps a semitone offset from the lower C (0 to 17 across the eighteen keys) to a MIDI note as
     * 12 times (octave + 1) plus n. Octave 4 with n 0 gives 60, and octave 4 with n 17 gives 77.
     * Over octaves 1 to 7 the result runs from 24 to 113. The octave is read at each call, so a
     * press and its release compute different codes if the octave changed in between.
     */
    private int getNoteCode(int n) {
        return 12 * (octave + 1) +  n;
    }
}
