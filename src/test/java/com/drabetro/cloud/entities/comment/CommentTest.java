/*
 * Checks that nextComment links a comment's replies into a chain through childComment: the parent
 * points to the first reply, each reply points to the next, and the last points to null.
 */
package com.drabetro.cloud.entities.comment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class CommentTest {

    @Test
    public void nextCommentChainsTheReplies() {
        Comment top = new Comment();
        Comment first = new Comment();
        Comment second = new Comment();
        top.comments = new ArrayList<>(Arrays.asList(first, second));
        top.nextComment();
        assertSame(first, top.childComment);
        assertSame(second, first.childComment);
        assertNull(second.childComment);

        // An empty reply list leaves childComment null.
        Comment alone = new Comment();
        alone.comments = new ArrayList<>();
        alone.nextComment();
        assertNull(alone.childComment);
    }
}
