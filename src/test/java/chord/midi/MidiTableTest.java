/*
 * Tests the MidiTable window end to end by starting it once through its main method, swapping its
 * channel for a recording proxy, and then firing its key bindings and mouse events on the Swing
 * event thread. The proxy writes each noteOn and noteOff call into the shared played list, and
 * tests compare that list with expected MIDI note numbers and velocities. Before each test the
 * octave is forced back to four and the list is cleared, so all tests share one window yet start
 * from the same state.
 */
package chord.midi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.sound.midi.MidiChannel;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the window that MidiTable.main opens, through its key bindings and its buttons. */
class MidiTableTest {

    static MidiTable table;
    /**
     * The channel the window created, kept before it is replaced so the start test can check that
     * one existed.
     */
    static MidiChannel synthesizerChannel;
    /**
     * Octave label text read before any test has pressed a key.
     */
    static String octaveAtStart;
    /**
     * Entries are "on <note> <velocity>" or "off <note>", in call order.
     */
    static final List<String> played = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        MidiTable.main(new String[0]);
        // Waits for an empty task so that any work main has queued on the event thread runs before
        // the frames are searched.
        SwingUtilities.invokeAndWait(() -> { });
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof MidiTable && frame.isVisible()) {
                table = (MidiTable) frame;
            }
        }
        assertNotNull(table, "MidiTable.main opened no window");
        synthesizerChannel = table.piano1;
        octaveAtStart = table.OctLabel.getText();
        // Every later note goes to this proxy instead of the synthesizer; calls other than noteOn
        // and noteOff are ignored and return null.
        table.piano1 = (MidiChannel) Proxy.newProxyInstance(MidiChannel.class.getClassLoader(),
                new Class<?>[] {MidiChannel.class}, (proxy, method, args) -> {
                    if (method.getName().equals("noteOn")) {
                        played.add("on " + args[0] + " " + args[1]);
                    } else if (method.getName().equals("noteOff")) {
                        played.add("off " + args[0]);
                    }
                    return null;
                });
    }

    @BeforeEach
    void octaveFourAndNothingPlayed() throws Exception {
        // Six Z presses reach octave 1 from any octave up to 7, because the octave stops at 1, as
        // octaveStaysAtSevenAndAtOne shows; three X presses then give 4.
        for (int i = 0; i < 6; i++) key("pressed Z");
        for (int i = 0; i < 3; i++) key("pressed X");
        played.clear();
    }

    static void key(String stroke) throws Exception {
        // Runs the action bound to the stroke directly, with a null event, so no focus or real
        // keyboard is needed; a stroke with no binding ends in a NullPointerException.
        SwingUtilities.invokeAndWait(() -> {
            JComponent pane = (JComponent) table.getContentPane();
            Object name = pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(stroke));
            pane.getActionMap().get(name).actionPerformed(null);
        });
    }

    static JButton button(String text) {
        // Searches only the direct children of the content pane, matching the exact label text.
        for (Component c : table.getContentPane().getComponents()) {
            if (c instanceof JButton && ((JButton) c).getText().equals(text)) return (JButton) c;
        }
        throw new AssertionError("no button " + text);
    }

    static void mouse(String text, int id) throws Exception {
        JButton b = button(text);
        // Sends a synthetic left-button event at (5, 5) straight to the button, so its mouse
        // listeners see a press or release.
        SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(),
                0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    static List<String> notesOn() {
        List<String> on = new ArrayList<>();
        // Drops the off entries so tests can check which notes started, and in what order, however
        // many stops were sent.
        for (String p : played) if (p.startsWith("on ")) on.add(p);
        return on;
    }

    @Test
    void startOpensNimbusWindowWithSynthesizerAtOctaveFour() {
        assertEquals("4", octaveAtStart);
        assertNotNull(synthesizerChannel, "no channel from the synthesizer");
        boolean lineOpen = false;
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            // getSourceLines lists only open lines, so this passes if any mixer has one open.
            lineOpen |= AudioSystem.getMixer(info).getSourceLines().length > 0;
        }
        assertTrue(lineOpen, "the synthesizer opened no audio line");
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        List<String> texts = new ArrayList<>();
        int keys = 0, blackKeys = 0;
        for (Component c : table.getContentPane().getComponents()) {
            String text = c instanceof JButton ? ((JButton) c).getText() : ((JLabel) c).getText();
            texts.add(text);
            // Piano key buttons are told apart by the double line break in their text; 7 of the 18
            // have a black background.
            if (text.contains("<br><br>")) {
                keys++;
                if (c.getBackground().equals(Color.BLACK)) blackKeys++;
            }
        }
        assertEquals(18, keys);
        assertEquals(7, blackKeys);
        assertTrue(texts.containsAll(List.of("Octave:", "<html>Z<br>-", "<html>X<br>+",
                "<html>C<br>Min. Chord", "<html>V<br>Maj.Chord")));
    }

    @Test
    void keyHSoundsA440UntilReleased() throws Exception {
        key("pressed H");
        // At octave 4 the H key is MIDI note 69, and each press uses velocity 107.
        assertEquals(List.of("on 69 107"), played);
        key("released H");
        assertTrue(played.contains("off 69"));
    }

    @Test
    void mouseOnAKeyButtonPlaysItsNote() throws Exception {
        mouse("<html>W<br><br>C#/Db", MouseEvent.MOUSE_PRESSED);
        assertEquals(List.of("on 61 107"), played);
        mouse("<html>W<br><br>C#/Db", MouseEvent.MOUSE_RELEASED);
        assertTrue(played.contains("off 61"));
    }

    @Test
    void octaveKeysAndButtonsMoveTheLabelAndTheNextNote() throws Exception {
        key("pressed X");
        assertEquals("5", table.OctLabel.getText());
        key("pressed H");
        key("released H");
        key("pressed Z");
        SwingUtilities.invokeAndWait(() -> button("<html>Z<br>-").doClick());
        assertEquals("3", table.OctLabel.getText());
        key("pressed H");
        key("released H");
        // At octave 5 H gives 69 + 12 = 81; one Z key and one click on the minus button take it to
        // 3, giving 69 - 12 = 57.
        assertEquals(List.of("on 81 107", "on 57 107"), notesOn());
    }

    @Test
    void majorChordKeyPlaysRootThirdAndFifthUntilReleased() throws Exception {
        key("pressed V");
        key("pressed D");
        // D at octave 4 is 64; the major chord adds 4 and 7 semitones, giving 68 and 71.
        assertEquals(List.of("on 64 107", "on 68 107", "on 71 107"), played);
        key("released D");
        key("released V");
        assertTrue(played.containsAll(List.of("off 64", "off 68", "off 71")));
    }

    @Test
    void minorChordButtonPlaysRootMinorThirdAndFifthUntilReleased() throws Exception {
        mouse("<html>C<br>Min. Chord", MouseEvent.MOUSE_PRESSED);
        key("pressed H");
        // The minor chord adds 3 and 7 semitones to 69, giving 72 and 76.
        assertEquals(List.of("on 69 107", "on 72 107", "on 76 107"), played);
        key("released H");
        mouse("<html>C<br>Min. Chord", MouseEvent.MOUSE_RELEASED);
        assertTrue(played.containsAll(List.of("off 69", "off 72", "off 76")));
    }

    @Test
    void heldKeyDoesNotSoundAgain() throws Exception {
        key("pressed H");
        key("pressed H");
        key("released H");
        assertEquals(List.of("on 69 107"), notesOn());
    }

    @Test
    void releasingOneCKeepsTheOtherHeldCSounding() throws Exception {
        // K and A at octave 4 are 72 and 60, two C notes an octave apart; each is released in turn
        // to check that stopping one leaves the other sounding.
        key("pressed K");
        key("pressed A");
        key("released A");
        assertTrue(played.contains("off 60"));
        assertFalse(played.contains("off 72"), "the held upper C was stopped");
        key("released K");
        played.clear();
        key("pressed A");
        key("pressed K");
        key("released K");
        assertFalse(played.contains("off 60"), "the held lower C was stopped");
        key("released A");
    }

    @Test
    void octaveStaysAtSevenAndAtOne() throws Exception {
        for (int i = 0; i < 5; i++) key("pressed X");
        assertEquals("7", table.OctLabel.getText());
        key("pressed H");
        key("released H");
        for (int i = 0; i < 8; i++) key("pressed Z");
        assertEquals("1", table.OctLabel.getText());
        key("pressed H");
        key("released H");
        // At octave 7 H gives 69 + 36 = 105, and at octave 1 it gives 69 - 36 = 33.
        assertEquals(List.of("on 105 107", "on 33 107"), notesOn());
    }

    @Test
    void bothChordKeysHeldPlayTheSingleNote() throws Exception {
        key("pressed V");
        key("pressed C");
        key("pressed H");
        key("released H");
        key("released C");
        key("released V");
        // With both chord keys held, only the root note sounds.
        assertEquals(List.of("on 69 107"), notesOn());
    }

    @Test
    void noteReleasedAfterTheOctaveChangedStillStops() throws Exception {
        key("pressed H");
        key("pressed X");
        key("released H");
        // The note still stops as 69 even though the octave moved to 5 while it was held.
        assertTrue(played.contains("off 69"));
    }
}
