/*
 * Kotlin one-argument function that captures a StoryDao, a widget id, a story list, a label and a
 * ConfigKind. On invoke it forwards them, with its argument, to BaseStoryDao.replaceStories and
 * returns that call's result.
 */
package app.storage;

import app.model.ConfigKind;

import java.util.List;

public final class ProcessInvoker implements kotlin.jvm.functions.Function1 {
  public final StoryDao repository;
  public final long widgetId;
  public final Object items;
  public final String label;
  public final ConfigKind kind;
  public ProcessInvoker(StoryDao repository, long widgetId, List items, String label, ConfigKind kind) {
    this.repository = repository;
    this.widgetId = widgetId;
    this.items = items;
    this.label = label;
    this.kind = kind;
  }

  @Override
  public Object invoke(Object arg) {
    // The argument is cast to r5.e and passed last, so any other type throws ClassCastException.
    r5.e cont = (r5.e) arg;
    StoryDao repository = this.repository;
    // items is held as Object, but the constructor accepts only a List, so this cast holds.
    List stories = (List) this.items;
    return BaseStoryDao.replaceStories(repository, widgetId, stories, label, kind, cont);
  }
}
