/*
 * Process-wide static state machine for the video player: a fixed table maps a state and an event
 * to the next state, and each accepted event is reported to one listener. sendEventWithData takes
 * the first matching row. Events with no row for the current state are dropped silently, so, for
 * example, CLOSE while IDLE does nothing.
 */
package com.uc.browser.mediaplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayerStateMachine {
        private static int currentState = PlayerStates.IDLE;
        /**
         * Single listener; setListener replaces any earlier one.
         */
        private static PlayerStateListener listener;
        // Transition table: (from state, event, to state)
        private static final List transitions = new ArrayList();

        static {
                transitions.add(new StateTransition(PlayerStates.IDLE, PlayerActions.ENTER_WEB, PlayerStates.WEB));


                transitions.add(new StateTransition(PlayerStates.WEB, PlayerActions.EXIT_WEB, PlayerStates.IDLE));


                transitions.add(new StateTransition(PlayerStates.PLAYING, PlayerActions.OPEN, PlayerStates.PLAYING));
                transitions.add(new StateTransition(PlayerStates.PLAYING, PlayerActions.CLOSE, PlayerStates.IDLE));

                transitions.add(new StateTransition(PlayerStates.PLAYING, PlayerActions.POP_WINDOW, PlayerStates.IDLE));

                transitions.add(new StateTransition(PlayerStates.IDLE, PlayerActions.OPEN, PlayerStates.PLAYING));

                transitions.add(new StateTransition(PlayerStates.WEB, PlayerActions.OPEN, PlayerStates.WEB_PLAYING));

                transitions.add(new StateTransition(PlayerStates.WEB_PLAYING, PlayerActions.EXIT_WEB, PlayerStates.PLAYING));
                transitions.add(new StateTransition(PlayerStates.WEB_PLAYING, PlayerActions.CLOSE, PlayerStates.IDLE));
                transitions.add(new StateTransition(PlayerStates.WEB_PLAYING, PlayerActions.OPEN, PlayerStates.WEB_PLAYING));
        }

        public static int getState() {
                return currentState;
        }

        public static void setListener(PlayerStateListener sl) {
                listener = sl;
        }

        public static void sendEvent(int eventCode) {
                sendEventWithData(eventCode, null);
        }

        public static void sendEventWithData(int eventCode, Object data) {
                int nextState = 0;
                Iterator iterator = transitions.iterator();
                do {
                        if (!iterator.hasNext())
                                break;
                        StateTransition transition = (StateTransition) iterator.next();
                        if (currentState != transition.fromState || eventCode != transition.event)
                                continue;
                        nextState = transition.toState;
                        break;
                } while (true);
                // A matched row whose target is 0 is treated the same as no match.
                if (0 != nextState) {
                        if (null != listener) {
                                // The listener runs before currentState changes, so getState()
                                // inside it still returns the previous state, and events sent from
                                // within the listener are matched against that previous state.
                                listener.onStateTransition(currentState, nextState, data);
                        }
                        currentState = nextState;
                }
        }
}
