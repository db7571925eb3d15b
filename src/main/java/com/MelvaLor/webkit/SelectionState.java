package com.MelvaLor.webkit;

/**
 * A text selection as the core reports it: its kind (1 caret, 2 range), the state of the
 * editable node it is in (0 none, 1 caret in the node, 2 range in the node), the node's class
 * (0 none) and the offsets; selectionMode is set by the core thread after creation.
 */
public class SelectionState {
    final int stateType;
    final int seledEditableNodeState;
    final int classType;
    final int start;
    final int end;
    int selectionMode;

    SelectionState(int stateType, int seledEditableNodeState, int classType, int start, int end) {
        this.stateType = stateType;
        this.seledEditableNodeState = seledEditableNodeState;
        this.classType = classType;
        this.start = start;
        this.end = end;
    }
}
