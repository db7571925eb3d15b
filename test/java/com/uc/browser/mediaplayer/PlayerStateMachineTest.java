package com.uc.browser.mediaplayer;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The one player state machine that MediaPlayerController follows: player window and web page. */
public class PlayerStateMachineTest {
    private final List<String> seen = new ArrayList<>();

    @After
    public void backToIdle() {
        PlayerStateMachine.setListener(null);
        PlayerStateMachine.sendEvent(PlayerActions.CLOSE);
        PlayerStateMachine.sendEvent(PlayerActions.EXIT_WEB);
    }

    @Test
    public void aVideoOpenedFromAPagePlaysOnInThePlayerWhenThePageIsLeft() {
        assertEquals(PlayerStates.IDLE, PlayerStateMachine.getState());
        PlayerStateMachine.setListener((from, to, data) -> {
            // Told before the state changes.
            assertEquals(from, PlayerStateMachine.getState());
            seen.add(from + ">" + to + (data != null ? ":" + data : ""));
        });
        PlayerStateMachine.sendEvent(PlayerActions.ENTER_WEB);
        PlayerStateMachine.sendEventWithData(PlayerActions.OPEN, "v1");
        PlayerStateMachine.sendEvent(PlayerActions.OPEN);
        PlayerStateMachine.sendEvent(PlayerActions.EXIT_WEB);
        // Events without a transition are dropped unseen.
        PlayerStateMachine.sendEvent(PlayerActions.ENTER_WEB);
        PlayerStateMachine.sendEvent(PlayerActions.FULL_SCREEN);
        PlayerStateMachine.sendEvent(PlayerActions.POP_WINDOW);
        assertEquals("[1>2, 2>4:v1, 4>4, 4>3, 3>1]", seen.toString());
        assertEquals(PlayerStates.IDLE, PlayerStateMachine.getState());
    }
}
