/*
 * A shared NoArgCallback that does nothing when invoked.
 */
package com.garrilix.answer.mvvm.ui.fragment

import unnamed.NoArgCallback

internal val AnswerHomeNoopCallback = NoArgCallback {}
