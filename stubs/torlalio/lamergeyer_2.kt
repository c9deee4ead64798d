// Stand-in for kotlinx.coroutines' former internal TaskContext (internal, and gone since 1.10, where
// a task holds a Boolean): the context that a torlalio.repayable_2 task runs in.
package torlalio

interface lamergeyer_2
