// Stand-in for androidx.room.RxRoom of room-rxjava2, which is not served at Room 2.3.0.
// Only the one method the generated DAOs call is here.
package androidx.room;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {

  private static final Object TICK = new Object();

  private RxRoom() {
  }

  /**
   * Emits the callable's result at subscription and again each time one of the tables is
   * invalidated; a null result emits nothing. The callable runs on the database's query executor.
   */
  public static <T> Observable<T> createObservable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    final Scheduler scheduler = Schedulers.from(database.getQueryExecutor());
    final Observable<Object> ticks = Observable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          emitter.onNext(TICK);
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      emitter.onNext(TICK);
    });
    return ticks
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .concatMapMaybe(tick -> Maybe.fromCallable(
            () -> inTransaction ? database.runInTransaction(callable) : callable.call()));
  }
}
